/*
 * Builds the rows of the promotion list, where each row has a left and a right product slot.
 * getView inflates a row layout when no recycled view is given. It looks up the row's child views
 * once into a PromotionItemHolder kept as the view's tag. It then hands the holder, the row
 * position and the row's WarePair to the owning adapter's bindItem, which fills the views. So all
 * binding logic lives in the owner, and this class only creates rows and finds their views.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProRuleTextView;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.WarePair;
import com.jd.lib.jshopcore.jshop.ui.JshopFansPriceView;
import com.jd.lib.jshopcore.jshop.ui.JshopSamsPriceView;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * A row adapter whose owner supplies the fragment's activity for inflation and does the binding of
 * each row.
 */
final class PromotionItemAdapter extends MySimpleAdapter {
    final PromotionListAdapter owner;

    /**
     * The arguments go straight to MySimpleAdapter. The owner is kept for inflation context and
     * binding.
     */
    PromotionItemAdapter(PromotionListAdapter owner, IMyActivity activity, List list, int resource, String[] from, int[] to, JDDisplayImageOptions options) {
        super(activity, list, resource, from, to, true, options);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is being recycled, so a fresh one is inflated with the
        // fragment's activity and no parent.
        if(convertView == null) {
            convertView = ImageUtil.inflate(this.owner.fragment.activity, R.layout.jshop_promotion_fragment_item, null);
        }

        // The tag is checked on its own, so a freshly inflated view, or a recycled one without a
        // holder, gets a holder built once. Later recycles reuse it and skip every findViewById.
        Object holder = convertView.getTag();
        if(holder == null) {
            // Some holder fields are bound to ids whose names differ from the field, for example
            // ruleTitle to content_time and leftPromoTag to pd_one_activity_img. bindItem writes
            // through these fields, so changing an id here changes what it fills.
            holder = new JShopPromotionFragment.PromotionItemHolder();
            ((JShopPromotionFragment.PromotionItemHolder)holder).ruleLayout = convertView.findViewById(R.id.content_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).ruleTitle = ((TextView)convertView.findViewById(R.id.content_time));
            ((JShopPromotionFragment.PromotionItemHolder)holder).ruleText = ((JShopProRuleTextView)convertView.findViewById(R.id.content_rule));
            ((JShopPromotionFragment.PromotionItemHolder)holder).ruleArrow = ((ImageView)convertView.findViewById(R.id.content_arrow));
            ((JShopPromotionFragment.PromotionItemHolder)holder).headerView = convertView.findViewById(R.id.content_title_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftItem = convertView.findViewById(R.id.product_one_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftImage = ((JShopProductImageView)convertView.findViewById(R.id.pd_one_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftName = ((TextView)convertView.findViewById(R.id.pd_one_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftInfoLayout = convertView.findViewById(R.id.pd_one_activity);
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftPromoTag = ((TextView)convertView.findViewById(R.id.pd_one_activity_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftSlogan = ((TextView)convertView.findViewById(R.id.pd_one_activity_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftPrice = ((JDMultiTextView)convertView.findViewById(R.id.pd_one_price));
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftMemberPrice = ((JshopSamsPriceView)convertView.findViewById(R.id.jshop_sams_view_one));
            ((JShopPromotionFragment.PromotionItemHolder)holder).leftSpecialPrice = ((JshopFansPriceView)convertView.findViewById(R.id.ly_jshop_fans_price1));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightItem = convertView.findViewById(R.id.product_two_view);
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightImage = ((JShopProductImageView)convertView.findViewById(R.id.pd_two_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightName = ((TextView)convertView.findViewById(R.id.pd_two_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightInfoLayout = convertView.findViewById(R.id.pd_two_activity);
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightPromoTag = ((TextView)convertView.findViewById(R.id.pd_two_activity_img));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightSlogan = ((TextView)convertView.findViewById(R.id.pd_two_activity_name));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightPrice = ((JDMultiTextView)convertView.findViewById(R.id.pd_two_price));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightMemberPrice = ((JshopSamsPriceView)convertView.findViewById(R.id.jshop_sams_view_two));
            ((JShopPromotionFragment.PromotionItemHolder)holder).rightSpecialPrice = ((JshopFansPriceView)convertView.findViewById(R.id.ly_jshop_fans_price2));
            // Without this tag, all the lookups above would run again on every bind of the view.
            convertView.setTag(holder);
        }

        // Each list item must be a WarePair; any other type makes this cast throw
        // ClassCastException.
        WarePair item = (WarePair)this.getItem(position);
        // Binding runs on every call, fresh or recycled, so values from an earlier row stay on
        // screen unless bindItem sets them again.
        this.owner.bindItem(position, ((JShopPromotionFragment.PromotionItemHolder)holder), item);
        // The same view object comes back, so the list can pass it in again later as convertView.
        return convertView;
    }
}
