/*
 * Connects a JShopNewDetailActivity's view fields to the views of its layout, and later lets go of
 * them. The constructor looks up each view by resource id inside the given source view and writes
 * it straight into the matching field of the activity. Those fields must therefore be reachable
 * from this package and declared with the types used here. unbind reverses the work: it sets the
 * same fields to null and drops the binder's own reference. Each binder can be unbound once; a
 * second call fails.
 */
package com.jd.lib.jshop.jshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.DetailItemContainer;
import com.jd.lib.jshop.jshop.ui.JShopLabelTabsView;

public class JShopNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also records that the
   * binding has already been released.
   */
  private JShopNewDetailActivity target;

  /**
   * Runs on the UI thread. Every lookup is required: Butterknife's Utils throws an
   * IllegalStateException that names the field if an id is missing from source or the view is not
   * the given class. A layout that drops or retypes one of these ids therefore fails here at bind
   * time, not later at first use.
   */
  @UiThread
  public JShopNewDetailActivity_ViewBinding(JShopNewDetailActivity target, View source) {
    this.target = target;

    target.mDetailTitleLayout = Utils.findRequiredViewAsType(source, R.id.jshop_detail_title_layout, "field 'mDetailTitleLayout'", RelativeLayout.class);
    target.mDetailBodyLayout = Utils.findRequiredViewAsType(source, R.id.detail_body_floor, "field 'mDetailBodyLayout'", FrameLayout.class);
    target.mDetailErrorLayout = Utils.findRequiredViewAsType(source, R.id.detail_error_layout, "field 'mDetailErrorLayout'", RelativeLayout.class);
    target.mDetailScrollView = Utils.findRequiredViewAsType(source, R.id.detail_scrollview, "field 'mDetailScrollView'", ScrollView.class);
    target.mDetailImgHead = Utils.findRequiredViewAsType(source, R.id.detail_img_head, "field 'mDetailImgHead'", SimpleDraweeView.class);
    target.mDetailTitleLeftImg = Utils.findRequiredViewAsType(source, R.id.detail_title_left_img, "field 'mDetailTitleLeftImg'", SimpleDraweeView.class);
    target.mDetailTitleTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_title_tv, "field 'mDetailTitleTitleTv'", TextView.class);
    target.mDetailTitleRightImg = Utils.findRequiredViewAsType(source, R.id.detail_title_right_img, "field 'mDetailTitleRightImg'", SimpleDraweeView.class);
    target.mDetailShopBaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.detail_shop_base_info_layout, "field 'mDetailShopBaseInfoLayout'", RelativeLayout.class);
    target.mDetailFavLayout = Utils.findRequiredViewAsType(source, R.id.detail_fav_layout, "field 'mDetailFavLayout'", LinearLayout.class);
    target.mDetailFavHeart = Utils.findRequiredViewAsType(source, R.id.detail_fav_heart, "field 'mDetailFavHeart'", SimpleDraweeView.class);
    target.mDetailFavTv = Utils.findRequiredViewAsType(source, R.id.detail_fav_tv, "field 'mDetailFavTv'", TextView.class);
    target.mDetailLogoAndName = Utils.findRequiredViewAsType(source, R.id.detail_logo_and_name, "field 'mDetailLogoAndName'", RelativeLayout.class);
    target.mDetailLogoImg = Utils.findRequiredViewAsType(source, R.id.detail_logo_img, "field 'mDetailLogoImg'", SimpleDraweeView.class);
    target.mDetailShopname = Utils.findRequiredViewAsType(source, R.id.detail_shopname, "field 'mDetailShopname'", TextView.class);
    target.mJShopLabelView = Utils.findRequiredViewAsType(source, R.id.jshop_lable_tabs, "field 'mJShopLabelView'", JShopLabelTabsView.class);
    target.mDetailFavCountTv = Utils.findRequiredViewAsType(source, R.id.detail_fav_count_tv, "field 'mDetailFavCountTv'", TextView.class);
    // These three fields expect the custom DetailItemContainer class, so the layout must declare
    // that class at these ids.
    target.mDetailScoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.detail_score_info_layout, "field 'mDetailScoreInfoLayout'", DetailItemContainer.class);
    target.mDetailContactInfoLayout = Utils.findRequiredViewAsType(source, R.id.detail_contact_info_layout, "field 'mDetailContactInfoLayout'", DetailItemContainer.class);
    target.mDetailBriefInfoLayout = Utils.findRequiredViewAsType(source, R.id.detail_brief_info_layout, "field 'mDetailBriefInfoLayout'", DetailItemContainer.class);
    target.mDetailBrandLayout = Utils.findRequiredViewAsType(source, R.id.detail_brand_layout, "field 'mDetailBrandLayout'", RelativeLayout.class);
    target.mDetailBrandTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_brand_title_tv, "field 'mDetailBrandTitleTv'", TextView.class);
    target.mDetailBrandTestContentTv = Utils.findRequiredViewAsType(source, R.id.detail_brand_test_content_tv, "field 'mDetailBrandTestContentTv'", TextView.class);
    target.mDetailBrandContentTv = Utils.findRequiredViewAsType(source, R.id.detail_brand_content_tv, "field 'mDetailBrandContentTv'", TextView.class);
    // This is the one untyped lookup, so mDetailBrandLineView accepts any View subclass at
    // detail_brand_line.
    target.mDetailBrandLineView = Utils.findRequiredView(source, R.id.detail_brand_line, "field 'mDetailBrandLineView'");
    target.mDetailGotoBrandGridTv = Utils.findRequiredViewAsType(source, R.id.detail_goto_brand_grid_tv, "field 'mDetailGotoBrandGridTv'", TextView.class);
    target.mDetailGotoAllproductLayout = Utils.findRequiredViewAsType(source, R.id.detail_goto_allproduct_layout, "field 'mDetailGotoAllproductLayout'", LinearLayout.class);
    target.mDetailGotoAllproductTv = Utils.findRequiredViewAsType(source, R.id.detail_goto_allproduct_tv, "field 'mDetailGotoAllproductTv'", TextView.class);
    target.mJshopBigProImgDetailSdv = Utils.findRequiredViewAsType(source, R.id.jshop_big_promotion_img_detail, "field 'mJshopBigProImgDetailSdv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JShopNewDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer holds the activity even
    // while the fields are being nulled.
    this.target = null;

    // After these assignments the activity keeps no references to its views, so it must not read
    // these fields after unbinding.
    target.mDetailTitleLayout = null;
    target.mDetailBodyLayout = null;
    target.mDetailErrorLayout = null;
    target.mDetailScrollView = null;
    target.mDetailImgHead = null;
    target.mDetailTitleLeftImg = null;
    target.mDetailTitleTitleTv = null;
    target.mDetailTitleRightImg = null;
    target.mDetailShopBaseInfoLayout = null;
    target.mDetailFavLayout = null;
    target.mDetailFavHeart = null;
    target.mDetailFavTv = null;
    target.mDetailLogoAndName = null;
    target.mDetailLogoImg = null;
    target.mDetailShopname = null;
    target.mJShopLabelView = null;
    target.mDetailFavCountTv = null;
    target.mDetailScoreInfoLayout = null;
    target.mDetailContactInfoLayout = null;
    target.mDetailBriefInfoLayout = null;
    target.mDetailBrandLayout = null;
    target.mDetailBrandTitleTv = null;
    target.mDetailBrandTestContentTv = null;
    target.mDetailBrandContentTv = null;
    target.mDetailBrandLineView = null;
    target.mDetailGotoBrandGridTv = null;
    target.mDetailGotoAllproductLayout = null;
    target.mDetailGotoAllproductTv = null;
    target.mJshopBigProImgDetailSdv = null;
  }
}
