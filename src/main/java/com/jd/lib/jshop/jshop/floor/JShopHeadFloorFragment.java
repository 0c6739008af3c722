/*
 * Renders the shop header: logo, banner, shop name, shop labels, score and a follow control, all
 * filled from the shared shopInfo data. onCreateView binds the views. onPageReady runs once shop
 * data is ready; it fills the views and, on its first run only, starts an intro for the follow
 * control. Later runs just refresh the follow button. The intro is split into small step methods
 * (flips, scales, slides, a counting animation), and the runnable, listener and callback classes
 * built with this fragment receive those steps. Taps on the follow area and on the logo/name do
 * nothing in preview mode. A stored "first follow gift" preference decides whether the gift tip
 * shows or the gift button flips instead.
 */
package com.jd.lib.jshop.jshop.floor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.app.mall.utils.MyActivity;
import com.jd.lib.jshop.app.mall.utils.UserActionHelper;
import com.jd.lib.jshop.jshop.Entity.JShopHomeShopInfoBean;
import com.jd.lib.jshop.jshop.Entity.JshopConfigBean;
import com.jd.lib.jshop.jshop.JshopMainShopActivity;
import com.jd.lib.jshop.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshop.jshop.utils.FollowAwardUtils;
import com.jd.lib.jshop.jshop.utils.ShopFollowHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.animation.Rotate3d;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;

/**
 * One click handler serves two views: onPageReady registers it on the logo-and-name view and
 * updateFollowButton on the follow area, and onClick tells them apart by view id.
 */
public class JShopHeadFloorFragment extends JShopHomeBaseFragment implements View
    .OnClickListener {
  /**
   * Taken from the inflated view in onCreateView and used for resources, string formatting and the
   * JshopMainShopActivity checks, so it stays null until the view exists.
   */
  protected Context context;
  TextView favTextView;
  SimpleDraweeView favHeartImage;
  View favAndCountView;
  View favHeartLayout;
  TextView followGiftButton;
  TextView followGiftTip;
  /**
   * Created lazily by toggleFollow, and only when the host activity is a MyActivity; onKeyDown
   * checks it for null before reaching its xView.
   */
  ShopFollowHelper followHelper;

  private SimpleDraweeView logoImage;
  private SimpleDraweeView headImage;
  private SimpleDraweeView globalPurchasingImage;
  private TextView jdSelfLabel;
  private TextView globalLabel;
  private TextView shopNameView;
  private TextView scoreView;
  TextView favCountView;
  private View headerFloatView;
  private View logoAndNameView;
  private View shopBanner;
  private View shopLabelView;

  /**
   * Starts as "1" and is overwritten with the shop's promSwitch each time onPageReady runs with
   * data.
   */
  private String promSwitch = "1";

  /**
   * onPageReady stores the shop's venderType here and compares it with 1 to pick the label branch.
   */
  private long lastUpdateTime = 0;

  /**
   * Horizontal pivot for the gift button's X scale-in and for the zero-scale reset in onPageReady,
   * so the button grows out from that x position.
   */
  int headerWidth = DPIUtil.dip2px(63);

  /**
   * Half of this height is the vertical pivot for the gift button's X-axis flips and scale, which
   * keeps them centred vertically.
   */
  int giftButtonHeight = DPIUtil.dip2px(29);

  /**
   * 提示信息的宽度
   */
  int tipWidth = DPIUtil.dip2px(122);

  /**
   * 提示信息的高度
   */
  int tipHeight = DPIUtil.dip2px(36);

  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    // Inflated without a parent, so the layout's root params are not resolved against container.
    View contentView = inflater.inflate(R.layout.fragment_jshop_head_floor, null);
    logoAndNameView = contentView.findViewById(R.id.jshop_logo_and_name);
    shopBanner = contentView.findViewById(R.id.jshop_shop_banner);
    shopNameView = contentView.findViewById(R.id.jshop_shopname);
    logoImage = contentView.findViewById(R.id.jshop_logo_img);
    headImage = contentView.findViewById(R.id.jshop_img_head);
    jdSelfLabel = contentView.findViewById(R.id.jshop_jd_shop);
    globalLabel = contentView.findViewById(R.id.jshop_jd_shop_global);
    headerFloatView = contentView.findViewById(R.id.jshop_img_header_float);
    globalPurchasingImage = contentView.findViewById(R.id.jshop_shop_global);
    favCountView = contentView.findViewById(R.id.jshop_favcount_in_fbar);
    scoreView = contentView.findViewById(R.id.jshop_aggregate_score);
    favTextView = contentView.findViewById(R.id.jshop_main_fav_tv);
    favHeartImage = contentView.findViewById(R.id.jshop_main_fav_heart);
    shopLabelView = contentView.findViewById(R.id.jshop_shop_label);
    favAndCountView = contentView.findViewById(R.id.lyFavAndCount);
    favHeartLayout = contentView.findViewById(R.id.lyFavHeart);
    followGiftButton = contentView.findViewById(R.id.jshop_follow_gift_btn);
    followGiftTip = contentView.findViewById(R.id.jshop_follow_gift_tip);

    // INVISIBLE rather than GONE keeps the follow area's space reserved in the layout.
    favAndCountView.setVisibility(View.INVISIBLE);
    context = contentView.getContext();
    return contentView;
  }

  /**
   * Does nothing when called before onCreateView has bound the float view.
   */
  public final void setHeaderAlpha(float alpha) {
    if (headerFloatView != null) {
      headerFloatView.setAlpha(alpha);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setIsUseBasePV(false);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  /**
   * Returns true only when it closed a shown xView of the follow helper, so the key counts as
   * handled; otherwise false lets the caller handle it.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean hander = false;
    if (followHelper != null && followHelper.xView != null && followHelper.xView.isXViewShow()) {
      followHelper.xView.closeXView();
      hander = true;
    }
    return hander;
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Both branches act only when previewToken or previewId is empty; with both set (preview
    // mode), taps are ignored.
    if (id == R.id.lyFavAndCount) {
      if (TextUtils.isEmpty(shopInfo.previewToken) || TextUtils.isEmpty(shopInfo.previewId)) {
        // When a follow award exists, sends two tracking events and clears the first-follow-gift
        // flag, so later showFollowGiftTip calls flip the button instead of showing the tip.
        if (FollowAwardUtils.hasAward(shopInfo.homeShopInfo.followAward)) {
          JDMtaUtils.sendCommonData(getActivity(), "Shopid_FollowForGift", "", "",
                  getActivity(), shopInfo.followGiftPageParam, "", "", "Shop_ShopMain", shop_id);
          JDMtaUtils.sendCommonData(context, "Shopid_FollowBar", shopId + "_0", "", getActivity(),
                  shopInfo.getFollowBarPageParam(), "", "", "Shop_ShopMain", shopId);
          clearFirstFollowGift();
        }

        // The tag is set so that showFollowDialog's null check passes; the dialog opens only when
        // the context is JshopMainShopActivity.
        followGiftTip.setVisibility(View.GONE);
        view.setTag(favHeartImage);
        if (context instanceof JshopMainShopActivity) {
          showFollowDialog(view);
        }
      }
    } else if (id == R.id.jshop_logo_and_name) {
      if (TextUtils.isEmpty(shopInfo.previewToken) || TextUtils.isEmpty(shopInfo.previewId)) {
        JDMtaUtils.sendCommonData(context, "Shopid_ShopLogo", "", "", context, getPageParam2(), "jshopdetail", "",
            "Shop_ShopMain", shopInfo.shopId);
        // The Intent only gathers extras; gotoJShopDetail receives intent.getExtras() rather than
        // the Intent itself.
        Intent intent = new Intent();
        intent.putExtra("shopId", shopInfo.shopId);
        if (context instanceof JshopMainShopActivity) {
          intent.putExtra("cateJSON", ((JshopMainShopActivity) context).getCateJson());
        }
        JShopHomeShopInfoBean shopInfoBean = shopInfo.homeShopInfo;
        intent.putExtra("promSwitch", shopInfoBean.promSwitch);
        intent.putExtra("followCount", shopInfoBean.followCount);
        intent.putExtra("hotNum", shopInfoBean.hotNum);
        intent.putExtra("promotionNum", shopInfoBean.promotionNum);
        intent.putExtra("totalNum", shopInfoBean.totalNum);
        intent.putExtra("newNum", shopInfoBean.newNum);
        intent.putExtra("shopActivityTotalNum", shopInfoBean.shopActivityTotalNum);
        intent.putExtra("company", shopInfoBean.shopName);

        intent.putExtra("globalPurchasing", shopInfoBean.globalPurchasing);

        // The config travels as a JSON string and is left out when null.
        JshopConfigBean configBean = shopInfo.config;
        if (configBean != null) {
          intent.putExtra("config", JDJSON.toJSON(configBean).toString());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DeepLinkJShopHomeHelper.gotoJShopDetail(context, intent.getExtras());
      }
    }
  }

  @Override
  protected final void loadShopInfo(Bundle savedInstanceState) {
    super.loadShopInfo(savedInstanceState);
  }

  @Override
  protected final void onPageReady() {
    JShopHomeShopInfoBean shopInfoBean = shopInfo.homeShopInfo;
    JshopConfigBean configBean = shopInfo.config;
    // Nothing is drawn without a view or homeShopInfo; shopInfo itself is dereferenced above, so
    // it must not be null here.
    if (getView() != null && shopInfoBean != null) {
      Log.d("JShopHeadFloorFragment", "  followAward  === : " + shopInfoBean.followAward);
      String logoUrl = shopInfoBean.logoUrl;
      promSwitch = shopInfoBean.promSwitch;
      // An empty URL shows the default logo; otherwise the same drawable serves as loading and
      // failure placeholder, and resetViewBeforeLoading(false) keeps the current image until the
      // new one loads.
      if (TextUtils.isEmpty(logoUrl)) {
        logoImage.setImageResource(R.drawable.ic_product_detail_shop_logo);
      } else {
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        options.resetViewBeforeLoading(false);
        options.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
        options.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
        JDImageUtils.displayImage(logoUrl, logoImage, options, true);
      }
      // Same preview condition that onClick uses: the name is disabled only when both previewId
      // and previewToken are present.
      if (!TextUtils.isEmpty(shopInfo.previewId) && !TextUtils.isEmpty(shopInfo.previewToken)) {
        shopNameView.setEnabled(false);
      } else {
        shopNameView.setEnabled(true);
      }
      // The listener is always attached, but logoDisabled disables the view.
      logoAndNameView.setEnabled(!shopInfo.logoDisabled);
      logoAndNameView.setOnClickListener(this);

      if (TextUtils.isEmpty(shopInfoBean.signUrl)) {
        headImage.setImageResource(R.drawable.jshop_banner_default);
      } else {
        headImage.setImageURI(Uri.parse(shopInfoBean.signUrl));
      }
      shopNameView.setText(shopName);

      // With venderType 1, the self label shows: with global, both labels use the global texts and
      // drawables, otherwise only the self label. Any other value first hides all three label
      // views, then shows at most one, in this priority: globalPurchasing icon (only if config has
      // an icon URL), then global, then diamond.
      lastUpdateTime = shopInfoBean.venderType;
      if (1 == lastUpdateTime) {
        jdSelfLabel.setVisibility(View.VISIBLE);
        jdSelfLabel.setBackgroundColor(context.getResources().getColor(com.weltetia.common.R.color.transparent));
        if (shopInfoBean.global) {
          globalLabel.setVisibility(View.VISIBLE);
          globalLabel.setBackgroundDrawable(context.getResources().getDrawable(com.weltetia.common.R.drawable.label_32));
          globalLabel.setText(context.getString(R.string.jshop_global_text));
          jdSelfLabel.setText(R.string.jshop_global_self);
          jdSelfLabel.setTextColor(context.getResources().getColor(R.color.jshop_global_text_color));
          jdSelfLabel.setBackgroundDrawable(context.getResources().getDrawable(com.weltetia.common.R.drawable.label_33));
        } else {
          globalLabel.setVisibility(View.GONE);
          jdSelfLabel.setText(R.string.jshop_jd_self);
          jdSelfLabel.setTextColor(context.getResources().getColor(R.color.jshop_self_text_color));
          jdSelfLabel.setBackgroundDrawable(context.getResources().getDrawable(com.weltetia.common.R.drawable.label_16));
        }
      } else {
        jdSelfLabel.setVisibility(View.GONE);
        globalLabel.setVisibility(View.GONE);
        globalPurchasingImage.setVisibility(View.GONE);
        if (shopInfoBean.globalPurchasing) {
          if (configBean != null && !TextUtils.isEmpty(configBean.globalPurchasingIcon)) {
            JDImageUtils.displayImage(configBean.globalPurchasingIcon, globalPurchasingImage);
            globalPurchasingImage.setVisibility(View.VISIBLE);
          }
        } else if (shopInfoBean.global) {
          globalLabel.setVisibility(View.VISIBLE);
          globalLabel.setBackgroundDrawable(context.getResources().getDrawable(com.weltetia.common.R.drawable.label_30));
          globalLabel.setText(context.getString(R.string.jshop_global_text));
        } else if (shopInfoBean.diamond) {
          globalLabel.setVisibility(View.VISIBLE);
          globalLabel.setBackgroundDrawable(context.getResources().getDrawable(com.weltetia.common.R.drawable.label_01));
          globalLabel.setText(context.getString(R.string.jshop_diamond_service));
        } else {
          globalLabel.setVisibility(View.GONE);
        }
      }
      // The label row hides when all three children are GONE; for example, venderType 2 with
      // globalPurchasing but no icon URL leaves all three hidden.
      if (jdSelfLabel.getVisibility() == View.GONE && globalLabel.getVisibility() == View.GONE && globalPurchasingImage.getVisibility() == View.GONE) {
        shopLabelView.setVisibility(View.GONE);
      } else {
        shopLabelView.setVisibility(View.VISIBLE);
      }

      //评价
      if (shopInfo.score == null) {
        // The score hides when missing or not positive; otherwise it shows one decimal plus a
        // suffix, e.g. 4.76 becomes "4.8分".
        scoreView.setVisibility(View.GONE);
      } else if(shopInfo.score.aggregateScore <= 0) {
          scoreView.setVisibility(View.GONE);
      } else {
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setText(String.format("%.1f分", shopInfo.score.aggregateScore));
      }

      // The first data pass calls updateFollowButton(false), which leaves the count text empty,
      // then starts the intro; every later pass writes the formatted count straight away.
      if (!animationPlayed) { // 要自动播放一次动画
        animationPlayed = true;
        updateFollowButton(false);
        // 提示动画
        if (FollowAwardUtils.hasAward(shopInfoBean.followAward)) {
          JDMtaUtils.sendCommonData(getActivity(), "Shopid_FollowForGiftExp", "", "",
                  getActivity(), "", "", "", "Shop_ShopMain", shopInfoBean.shopId+"");

          // Animating scale from 0 to 0 for 1 ms collapses the tip and the gift button at once, so
          // both start invisible before the intro grows them.
          ObjectAnimator followTip = ObjectAnimator.ofFloat(followGiftTip, "scaleX", 0, 0);
          ObjectAnimator followTip1 = ObjectAnimator.ofFloat(followGiftTip, "scaleY", 0, 0);
          ObjectAnimator followGift = ObjectAnimator.ofFloat(followGiftButton, "scaleX", 0, 0);

          // The tip pivot sits 122 − 28 = 94 dp from its left edge at its bottom edge;
          // showFollowGiftTip uses the same pivot so the pop-in grows from that point.
          int width = tipWidth - DPIUtil.dip2px(28);
          followGiftTip.setPivotX(width);
          followGiftTip.setPivotY(tipHeight);

          // 按钮的动画
          followGiftButton.setPivotX(headerWidth);
          AnimatorSet animatorSet = new AnimatorSet();
          animatorSet.playTogether(followTip, followTip1, followGift);
          animatorSet.setDuration(1);
          animatorSet.start();

          // The award path posts FollowGiftIntroRunnable and the other path FollowIntroRunnable;
          // both are built with this fragment and handed to post with 100.
          post(new FollowGiftIntroRunnable(this), 100);
        } else {
          post(new FollowIntroRunnable(this), 100);
        }
      } else {
        updateFollowButton(true);
      }
    }
  }

  private void updateFollowButton(boolean hasAnimation) {
    JShopHomeShopInfoBean shopInfoBean = shopInfo.homeShopInfo;
    if (getView() == null || shopInfoBean == null) {
      return;
    }

    // With an award, only the gift button shows; without one, the heart layout shows, styled by
    // the followed flag.
    if (FollowAwardUtils.hasAward(shopInfoBean.followAward)) {
      followGiftButton.setVisibility(View.VISIBLE);
      favHeartLayout.setVisibility(View.GONE);
    } else {
      followGiftButton.setVisibility(View.GONE);
      favHeartLayout.setVisibility(View.VISIBLE);
      if (shopInfoBean.followed) {
        favHeartLayout.setBackgroundResource(R.drawable.jshop_butn_focus_ok_bg);
        // Unit 0 is pixels (TypedValue.COMPLEX_UNIT_PX), matching getDimensionPixelSize. The heart
        // margins are 1 dp left and 4 dp right when followed, and 0 and 6 dp when not followed.
        favTextView.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.jshop_followed_size));
        favTextView.setText(R.string.jshop_has_followed);
        favTextView.setTextColor(getResources().getColor(R.color.jshop_favo_red));

        favHeartImage.setImageResource(R.drawable.jshop_butn_focus_ok_heart);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) favHeartImage.getLayoutParams();
        layoutParams.rightMargin = DPIUtil.dip2px(4);
        layoutParams.leftMargin = DPIUtil.dip2px(1);
        favHeartImage.setLayoutParams(layoutParams);
      } else {
        favHeartLayout.setBackgroundResource(R.drawable.jshop_butn_focus_no_bg);
        favTextView.setTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.jshop_follow_size));
        favTextView.setText(R.string.jshop_follow_button);
        favTextView.setTextColor(getResources().getColor(R.color.white));

        favHeartImage.setImageResource(R.drawable.jshop_butn_focus_no_heart);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) favHeartImage.getLayoutParams();
        layoutParams.rightMargin = DPIUtil.dip2px(6);
        layoutParams.leftMargin = DPIUtil.dip2px(0);
        favHeartImage.setLayoutParams(layoutParams);
      }
    }
    favAndCountView.setOnClickListener(this);
    // hasAnimation true writes the formatted follow count; false clears the text.
    if (hasAnimation) {
      // 更新关注数
      long followCount = shopInfoBean.followCount;
      favCountView.setText(formatFavCount(followCount, followCount));
    } else {
      favCountView.setText("");
    }
  }

  /**
   * originalCount picks the branch and count is the number printed, so count 5000 with
   * originalCount 20000 prints 0.5 in the ten-thousands form (5000/1000 = 5, rounded 5, divided by
   * 10 = 0.5).
   */
  final String formatFavCount(long count, long originalCount) {
    String formatFollowCount;
    if (originalCount >= 10000) {
      DecimalFormat df = new DecimalFormat("0.0");
      //四舍五入保留一位小数，好吧要折腾4步
      float followCount = count;
      // Float division, then Math.round rounds half up to a whole number of thousands: 123456
      // gives 123.456, then 123, then 12.3; 15550 gives 15.55, then 16, then 1.6.
      followCount = Math.round(followCount / 1000);
      followCount = followCount / 10;
      formatFollowCount = df.format(followCount);
      formatFollowCount = String.format(context.getResources().getString(R.string.jshop_home_list_favcount_wan), formatFollowCount);
    } else {
      // Below 10000 the raw digits are used, e.g. 9999 becomes "9999", inside the plain count
      // string.
      formatFollowCount = String.valueOf(count);
      formatFollowCount = String.format(context.getResources().getString(R.string.jshop_home_list_favcount), formatFollowCount);
    }
    return formatFollowCount;
  }

  /**
   * Synchronized. Returns without doing anything when there is no tag or when the host activity is
   * not a BaseActivity; otherwise hands a FollowClickCallback built with this fragment to
   * UserActionHelper.execute.
   */
  private synchronized void showFollowDialog(View tag) {
    if (tag == null || !(getActivity() instanceof BaseActivity)) {
      return;
    }
    UserActionHelper.getInstance();
    UserActionHelper.execute((BaseActivity) getActivity(), new FollowClickCallback(this));
  }

  final void scheduleRefresh() {
    // One full turn about the X axis around the button's left edge and mid-height. It starts after
    // a 5000 ms delay, runs for 500 ms, and GiftButtonRotateListener receives its events.
    ObjectAnimator followGift = ObjectAnimator.ofFloat(followGiftButton, "rotationX", 0, 360);
    followGiftButton.setPivotX(0);
    followGiftButton.setPivotY(giftButtonHeight / 2f);
    followGift.setDuration(500);
    followGift.setStartDelay(5000);
    followGift.addListener(new GiftButtonRotateListener(this));
    followGift.start();
  }

  final boolean isFirstFollowGift() {
    FragmentActivity activity = getActivity();
    if (activity instanceof MyActivity) {
      // Defaults to true, so the result stays true until clearFirstFollowGift stores false; a host
      // that is not a MyActivity always gets false, and clearing does nothing there.
      return ((MyActivity) activity).getBooleanFromPreference("jshop_is_first_follow_gift", true);
    }
    return false;
  }

  final void clearFirstFollowGift() {
    FragmentActivity activity = getActivity();
    if (activity instanceof MyActivity) {
      ((MyActivity) activity).putBooleanToPreference("jshop_is_first_follow_gift", false);
    }
  }

  /**
   * 首次展示关注有礼提示，否则直接翻转按钮
   */
  void showFollowGiftTip() {
    // Only the first time is the tip shown, popping from zero to 1.2 and settling at 1 over 500 ms
    // around the bottom pivot; later calls go to scheduleRefresh, which flips the button after a
    // delay.
    if (isFirstFollowGift()) {
      followGiftTip.setVisibility(View.VISIBLE);
      ObjectAnimator tipScaleX = ObjectAnimator.ofFloat(followGiftTip, "scaleX", 0f, 1.2f, 1f);
      ObjectAnimator tipScaleY = ObjectAnimator.ofFloat(followGiftTip, "scaleY", 0f, 1.2f, 1f);
      followGiftTip.setPivotX(tipWidth - DPIUtil.dip2px(28));
      followGiftTip.setPivotY(tipHeight);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(tipScaleX, tipScaleY);
      animatorSet.setDuration(500);
      animatorSet.start();
    } else {
      scheduleRefresh();
    }
  }

  void flipFollowGiftButton() {
    // Same flip as scheduleRefresh but with no start delay, and GiftButtonFlipListener receives
    // its events.
    ObjectAnimator followGift = ObjectAnimator.ofFloat(followGiftButton, "rotationX", 0, 360);
    followGiftButton.setPivotX(0);
    followGiftButton.setPivotY(giftButtonHeight / 2f);
    followGift.setDuration(500);
    followGift.addListener(new GiftButtonFlipListener(this));
    followGift.start();
  }

  void rotateInFavText() {
    // Made visible before animating. The Rotate3d is built with -90 and 0 as its first two values
    // and half the follow text size as its last, set on the view, then started with startNow.
    favTextView.setVisibility(View.VISIBLE);
    float textSize = getResources().getDimension(R.dimen.jshop_follow_size);
    Rotate3d rotate3d = new Rotate3d(-90f, 0f, 0f, textSize / 2f);
    rotate3d.setType(0);
    favTextView.setAnimation(rotate3d);
    rotate3d.setDuration(500);
    rotate3d.startNow();
  }

  void scaleInFavHeart() {
    favHeartImage.setVisibility(View.VISIBLE);
    // Grows the heart from zero to full size around its own centre, with a bounce over 400 ms.
    ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    favHeartImage.setAnimation(scaleAnimation);
    scaleAnimation.setInterpolator(new BounceInterpolator());
    scaleAnimation.setDuration(400);
    scaleAnimation.startNow();
  }

  // 关注数从0滚动到实际值
  void animateFollowCount() {
    // The long count is narrowed to int, so values above Integer.MAX_VALUE wrap. The animator runs
    // boxed Long values from 0 to that int over 400 ms at a linear rate, and the update listener
    // receives the same int.
    int followCount = (int) shopInfo.homeShopInfo.followCount;
    ValueAnimator countAnimator = ValueAnimator.ofObject(new FollowCountEvaluator(this), new Long(0L), new Long(followCount));
    countAnimator.setTarget(favCountView);
    countAnimator.setInterpolator(new LinearInterpolator());
    countAnimator.setDuration(400);
    countAnimator.addUpdateListener(new FollowCountUpdateListener(this, followCount));
    countAnimator.start();
  }

  void scaleInFollowGiftButton() {
    // Scales the gift button's width from zero to full around x = headerWidth and mid-height over
    // 500 ms; GiftButtonScaleListener receives its events.
    ObjectAnimator followGift = ObjectAnimator.ofFloat(followGiftButton, "scaleX", 0, 1);
    followGiftButton.setPivotX(headerWidth);
    followGiftButton.setPivotY(giftButtonHeight / 2f);
    followGift.setDuration(500);
    followGift.addListener(new GiftButtonScaleListener(this));
    followGift.start();
  }

  void slideInFavCount() {
    // Slides the count in from 200 pixels to the right over 500 ms after a 200 ms start offset;
    // FavCountSlideInListener receives its events.
    TranslateAnimation translateAnimation = new TranslateAnimation(200f, 0f, 0f, 0f);
    favCountView.setAnimation(translateAnimation);
    translateAnimation.setDuration(500);
    translateAnimation.setStartOffset(200);
    translateAnimation.startNow();
    translateAnimation.setAnimationListener(new FavCountSlideInListener(this));
  }

  void slideInFavHeartLayout() {
    // The heart and text are set INVISIBLE, which keeps their space, while the layout slides in
    // from 200 pixels; rotateInFavText and scaleInFavHeart each make their view VISIBLE again.
    favHeartImage.setVisibility(View.INVISIBLE);
    favTextView.setVisibility(View.INVISIBLE);
    TranslateAnimation translateAnimation = new TranslateAnimation(200f, 0f, 0f, 0f);
    favHeartLayout.setAnimation(translateAnimation);
    translateAnimation.setDuration(500);
    translateAnimation.startNow();
    translateAnimation.setAnimationListener(new FavHeartSlideInListener(this));
  }

  void toggleFollow() {
    // The helper is created once, on first use, and only for a MyActivity host; with no helper or
    // an empty shopId, nothing happens.
    if (followHelper == null) {
      FragmentActivity activity = getActivity();
      if (activity instanceof MyActivity) {
        followHelper = new ShopFollowHelper((MyActivity) activity, (byte) 0);
      }
    }
    if (followHelper != null && !TextUtils.isEmpty(shopId)) {
      // Asks for the opposite of the current followed state and passes the follow area view and
      // whether an award exists; the two callbacks, each built with this fragment, receive the
      // results.
      followHelper.follow(favAndCountView, shopId, !shopInfo.homeShopInfo.followed,
          FollowAwardUtils.hasAward(shopInfo.homeShopInfo.followAward),
          new FollowActionCallback(this), new FollowStateCallback(this));
    }
  }

  /**
   * Stays false until the first onPageReady with data, which sets it so the intro plays only once
   * per fragment instance.
   */
  private boolean animationPlayed = false;

  public final void setLogoAndFavAlpha(float alpha) {
    // Both views get the same alpha; both must be bound by onCreateView first, since neither is
    // null-checked.
    logoAndNameView.setAlpha(alpha);
    favAndCountView.setAlpha(alpha);
  }
}
