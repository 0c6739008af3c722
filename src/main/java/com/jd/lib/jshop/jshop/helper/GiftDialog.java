/*
 * Builds and shows the shop gift popup from one activity record. showDialog checks its guards,
 * inflates the layout and fills at most three fixed gift rows. It points every clickable area at
 * one shared GiftDialogClickListener, then shows a full-screen Dialog and may scale the gift
 * container in. The Dialog is created once per instance and reused on later showings. animating,
 * hasTaken, fromHeadFloor, anchorSize, giftContainer and the Dialog are read or written by the
 * click, animation, dismiss and network listeners in this package. getGiftStatusCode turns the
 * gift mix into an analytics code, which is sent here on exposure and by the click listener on
 * take or close.
 */
package com.jd.lib.jshop.jshop.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.GiftPopupHelper;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopGift;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity.ShopHomeActivityInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public final class GiftDialog {
  /**
   * The result passed in is the follow result from a successful take request.
   */
  public interface GiftDialogCallback {
    void onResult(boolean follow);
  }

  /**
   * GiftAnimationListener sets this true while the collapse runs and false when it ends; while it
   * is true, the click listener starts no new collapse.
   */
  public boolean animating;
  /**
   * When true, showDialog returns at once and shows nothing.
   */
  public boolean disabled;
  /**
   * Marks the gifts as already taken. The take button then shows the taken text and the hint comes
   * from hintText. showDialog shows even when the popup helper says no, and a tap on take sends no
   * request.
   */
  public boolean hasTaken;
  public Context context;
  /**
   * showDialog shows nothing while this is null.
   */
  public View anchorView;
  /**
   * The collapse divides 80dp in pixels by this value to get its vertical pivot and slide
   * fraction; for example, 80dp = 240 px with anchorSize 120 gives 2.0.
   */
  public int anchorSize;
  public ShopHomeActivityInfo activityInfo;
  /**
   * Built by the first showDialog that passes its guards and reused after that; the click listener
   * and GiftDismissRunnable dismiss it.
   */
  Dialog dialog;
  /**
   * The gift area that is scaled in on show and collapsed by the click listener.
   */
  LinearLayout giftContainer;
  /**
   * Called only after a successful take while hasTaken is false.
   */
  public GiftDialogCallback listener;
  /**
   * Opened by the shop header: closed untaken, it shrinks toward the header's follow button
   * (anchorView, anchorSize) instead of closing at once.
   */
  public boolean fromHeadFloor;
  /**
   * The gifts grow in from the centre as the dialog opens; false shows them at once.
   */
  public boolean needAnimation = true;

  /**
   * Empty by default, so the title hint keeps its layout text unless a caller sets one.
   */
  private String hintText = "";

  private View dialogView;
  /**
   * One listener serves every clickable view and tells them apart by view id.
   */
  private View.OnClickListener clickListener = new GiftDialogClickListener(this);

  public GiftDialog(Context context, ShopHomeActivityInfo activityInfo) {
    this.context = context;
    this.activityInfo = activityInfo;
  }

  /**
   * 设置hint文案，仅在已领取场景有效
   */
  public final void setHintText(String text) {
    hintText = text;
  }

  public final void show() {
    // An empty source means the popup helper's answer applies and this showing is recorded.
    showDialog("");
  }

  /**
   * @param from 为"jointMarketing"时不受展示记录限制，也不记录本次展示
   */
  public final void showDialog(String from) {
    // All guards run before any inflation, so a rejected call leaves the dialog and its views
    // untouched.
    if (disabled || activityInfo == null) {
      return;
    }
    // An id of 0 or an empty gift list means there is nothing to show. A successful take sets
    // exactly these two states on ShopConfig's activity info.
    if (activityInfo.activityId == 0 || activityInfo.shopGifts.size() <= 0) {
      return;
    }
    if (context == null || anchorView == null) {
      return;
    }
    // The helper's answer for this shop id decides whether an ordinary showing may appear.
    boolean hasWindowShowed = GiftPopupHelper.shouldShowGiftPopup(ShopConfig.getInstance().shopId);
    // Shows when the source is jointMarketing, or the helper allows it, or the gifts are already
    // taken. For example, an empty source with the helper saying false and hasTaken true still
    // shows.
    if (((!TextUtils.isEmpty(from) && from.equals("jointMarketing")) ? true : hasWindowShowed)
        || hasTaken) {
      dialogView = LayoutInflater.from(context).inflate(R.layout.layout_jshop_gifts_dialog, null);

      giftContainer = dialogView.findViewById(R.id.layout_jshop_gifts_container);

      LinearLayout titlesContainer = dialogView.findViewById(R.id.layout_jshop_gifts_title_container);
      LinearLayout takeContainer = dialogView.findViewById(R.id.layout_jshop_gifts_take_container);

      LinearLayout item1Container = dialogView.findViewById(R.id.layout_jshop_gifts_item1_hon);
      LinearLayout item2Container = dialogView.findViewById(R.id.layout_jshop_gifts_item2_hon);
      LinearLayout item3Container = dialogView.findViewById(R.id.layout_jshop_gifts_item3_hon);

      // The layout has exactly three rows. The five per-row lists below are filled in the same
      // order, so index i reaches row i's views in each list.
      java.util.List<LinearLayout> itemContainerList = new ArrayList<>();
      itemContainerList.add(item1Container);
      itemContainerList.add(item2Container);
      itemContainerList.add(item3Container);

      ImageView typeIcon1 = dialogView.findViewById(R.id.view_jshop_gifts_item1_icon);
      ImageView typeIcon2 = dialogView.findViewById(R.id.view_jshop_gifts_item2_icon);
      ImageView typeIcon3 = dialogView.findViewById(R.id.view_jshop_gifts_item3_icon);

      java.util.List<ImageView> typeIconList = new ArrayList<>();
      typeIconList.add(typeIcon1);
      typeIconList.add(typeIcon2);
      typeIconList.add(typeIcon3);

      TextView label1 = dialogView.findViewById(R.id.view_jshop_gifts_item1_desc_pre);
      TextView label2 = dialogView.findViewById(R.id.view_jshop_gifts_item2_desc_pre);
      TextView label3 = dialogView.findViewById(R.id.view_jshop_gifts_item3_desc_pre);

      java.util.List<TextView> labelList = new ArrayList<>();
      labelList.add(label1);
      labelList.add(label2);
      labelList.add(label3);

      TextView coupon1 = dialogView.findViewById(R.id.view_jshop_gifts_item1_label);
      TextView coupon2 = dialogView.findViewById(R.id.view_jshop_gifts_item2_label);
      TextView coupon3 = dialogView.findViewById(R.id.view_jshop_gifts_item3_label);

      java.util.List<TextView> couponList = new ArrayList<>();
      couponList.add(coupon1);
      couponList.add(coupon2);
      couponList.add(coupon3);

      TextView desc1 = dialogView.findViewById(R.id.view_jshop_gifts_item1_desc);
      TextView desc2 = dialogView.findViewById(R.id.view_jshop_gifts_item2_desc);
      TextView desc3 = dialogView.findViewById(R.id.view_jshop_gifts_item3_desc);

      java.util.List<TextView> descList = new ArrayList<>();
      descList.add(desc1);
      descList.add(desc2);
      descList.add(desc3);

      TextView limit1 = dialogView.findViewById(R.id.view_jshop_gifts_item1_conditioner);
      TextView limit2 = dialogView.findViewById(R.id.view_jshop_gifts_item2_conditioner);
      TextView limit3 = dialogView.findViewById(R.id.view_jshop_gifts_item3_conditioner);

      java.util.List<TextView> limitList = new ArrayList<>();
      limitList.add(limit1);
      limitList.add(limit2);
      limitList.add(limit3);

      TextView take_button = dialogView.findViewById(R.id.view_jshop_gifts_take_button);
      // Taken wins first; otherwise the follow state comes from ShopConfig's shared activity info,
      // not from activityInfo.
      if (hasTaken) {
        take_button.setText(R.string.jshop_red_gifts_take_already);
      } else if (ShopConfig.getInstance().shopHomeActivityInfo.followed) {
        take_button.setText(R.string.jshop_red_gifts_take_favo);
      } else {
        take_button.setText(R.string.jshop_red_gifts_take_unfavo);
      }

      TextView titleHint = dialogView.findViewById(R.id.view_jshop_gifts_title_hint);
      String titleHintStr = ShopConfig.getInstance().shopHomeActivityInfo.giftsToast;

      // 已领取时，使用hintText展示信息
      if (hasTaken) {
        // An empty hintText leaves the layout's own hint text in place.
        if (!TextUtils.isEmpty(hintText)) {
          titleHint.setText(hintText);
        }
      } else if (!TextUtils.isEmpty(titleHintStr)) {
        titleHint.setText(titleHintStr);
      }

      ImageView close_button = dialogView.findViewById(R.id.view_jshop_gifts_close_btn);

      // 初始化弹窗
      if (this.dialog == null) {
        // Created only once; later showings reuse it and swap in the newly inflated content.
        this.dialog = new Dialog(this.context, R.style.jshop_follow_gift_dialog);
      }

      // 设置点击事件
      take_button.setOnClickListener(clickListener);
      close_button.setOnClickListener(clickListener);

      // The listener ignores taps on the title and take areas, while a tap on the rest of the gift
      // container closes the popup like the close button.
      giftContainer.setOnClickListener(clickListener);
      titlesContainer.setOnClickListener(clickListener);
      takeContainer.setOnClickListener(clickListener);

      List<ShopGift> gifts = activityInfo.shopGifts;
      int giftsSize = gifts.size();
      // Rows past the gift count are hidden; for example, with 2 gifts only row index 2 is hidden.
      if (giftsSize < 3) {
        for (int i = giftsSize; i < 3; i++) {
          itemContainerList.get(i).setVisibility(View.GONE);
        }
      }
      // At most three gifts are shown; further entries in the list are ignored.
      giftsSize = giftsSize > 3 ? 3 : giftsSize;
      for (int i = 0; i < giftsSize; i++) {
        ShopGift shopGift = gifts.get(i);
        // A null entry hides its row instead of filling it.
        if (shopGift == null) {
          itemContainerList.get(i).setVisibility(View.GONE);
        } else {
          int type = shopGift.type;
          int typeIconResId = 0;
          // Types 0, 1, 4 and 6 each have an icon; any other type leaves resource id 0, so no icon
          // drawable is shown.
          switch (type) {
            case 0:
              typeIconResId = R.drawable.jshop_redparket_icon_jing;
              break;
            case 1:
              typeIconResId = R.drawable.jshop_redparket_icon_dong;
              break;
            case 4:
              typeIconResId = R.drawable.jshop_redparket_icon_jdbean;
              break;
            case 6:
              typeIconResId = R.drawable.jshop_redparket_icon_score;
              break;
          }

          typeIconList.get(i).setImageResource(typeIconResId);
          labelList.get(i).setText(shopGift.descPrefix);
          couponList.get(i).setText(shopGift.label);
          descList.get(i).setText(shopGift.desc);
          limitList.get(i).setText(shopGift.condition);
          // Each empty text field hides its own view, so a row shows only the parts the gift has.
          if (TextUtils.isEmpty(shopGift.descPrefix)) {
            labelList.get(i).setVisibility(View.GONE);
          }
          if (TextUtils.isEmpty(shopGift.label)) {
            couponList.get(i).setVisibility(View.GONE);
          }
          if (TextUtils.isEmpty(shopGift.desc)) {
            descList.get(i).setVisibility(View.GONE);
          }
          if (TextUtils.isEmpty(shopGift.condition)) {
            limitList.get(i).setVisibility(View.GONE);
          }
          // A filled row is made visible here.
          itemContainerList.get(i).setVisibility(View.VISIBLE);
        }
      }

      // 设置弹窗
      dialog.setCanceledOnTouchOutside(true);
      // The newly inflated view replaces any earlier content of the reused Dialog.
      dialog.setContentView(dialogView);

      // 打开窗口
      dialog.show();

      // 配置弹窗
      Window dialogWindow = this.dialog.getWindow();
      // After show, the window is stretched to full width and height with a y offset of 0.
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度
      lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
      lp.y = 0;//新位置Y坐标
      dialogWindow.setAttributes(lp);

      // 开始展示中心弹窗动画
      if (needAnimation) {
        final float percentWidth = 0.5f;
        final float percentHeight = 0.5f;
        // Grows from scale 0 to full size around the container's own centre (pivot 0.5, 0.5) over
        // 600 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, percentWidth, Animation.RELATIVE_TO_SELF, percentHeight);
        final long duration = 600L;
        scaleAnimation.setDuration(duration);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        giftContainer.startAnimation(animationSet);
      }

      // The exposure event carries the status code built by getGiftStatusCode.
      JDMtaUtils.sendCommonData(context, "Shopid_GoodyBagExp", getGiftStatusCode(), "", context, "", "", "",
          "Shop_ShopMain", ShopConfig.getInstance().shopId);

      // 如果是渠道进店，不记录
      if (TextUtils.isEmpty(from) || !from.equals("jointMarketing")) {
        GiftPopupHelper.recordClosedShop(ShopConfig.getInstance().shopId);
      }
    }
  }

  /**
   * Builds giftNum_jdbean_jing_dong_score_popType. giftNum is the list size with null entries
   * counted. Each type flag is 1 if any non-null gift has that type, else 0. For example, gifts of
   * types 0 and 4 with popType 0 give 2_1_1_0_0_0.
   */
  public final String getGiftStatusCode() {
    java.util.List<ShopGift> shopGifts = activityInfo.shopGifts;
    String giftNum = String.valueOf(shopGifts.size());
    String jdbeanNum = "0", jingNum = "0", dongNum = "0", scoreNum = "0";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < shopGifts.size(); i++) {
      // Null entries are skipped here, as showDialog skips them; this loop reads each other
      // one's type.
      ShopGift shopGift = shopGifts.get(i);
      if (shopGift == null) {
        continue;
      }
      if (shopGift.type == 0) {
        jingNum = "1";
      } else if (shopGift.type == 1) {
        dongNum = "1";
      } else if (shopGift.type == 4) {
        jdbeanNum = "1";
      } else if (shopGift.type == 6) {
        scoreNum = "1";
      }
    }

    // For popType 1 or 2, every field except popType becomes the word null; for example, popType 1
    // gives null_null_null_null_null_1.
    if (activityInfo.popType == 1 || activityInfo.popType == 2) {
      giftNum = "null";
      jdbeanNum = "null";
      jingNum = "null";
      dongNum = "null";
      scoreNum = "null";
    }

    sb.append(giftNum).append("_").append(jdbeanNum)
        .append("_")
        .append(jingNum).append("_").append(dongNum).append("_")
        .append(scoreNum)
        .append("_").append(String.valueOf(activityInfo.popType));
    return sb.toString();
  }

}
