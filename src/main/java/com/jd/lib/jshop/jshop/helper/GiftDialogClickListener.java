/*
 * Handles every tap in the gift popup, told apart by view id. The take button sends a drawShopGift
 * request when the gifts are not yet taken, logs an event and dismisses at once. A tap on the
 * title or take area does nothing. Any other tap logs a close event and then either dismisses at
 * once or runs a one-second shrink-and-slide collapse. The collapse is used only for an untaken,
 * unfollowed popup opened from the header, and it is followed by a posted dismiss.
 */
package com.jd.lib.jshop.jshop.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.jd.lib.jshop.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;

final class GiftDialogClickListener implements View.OnClickListener {
  final GiftDialog dialog;

  GiftDialogClickListener(GiftDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    // show runs first when the Dialog was never built, since the branches below dismiss
    // dialog.dialog.
    if(dialog.dialog==null){
      dialog.show();
    }
    int viewId = view.getId();
    if (viewId == R.id.view_jshop_gifts_take_button) {
      if (!dialog.hasTaken) {
        // With no activityInfo or an id of 0, no request is sent, but the event is still logged
        // and the popup dismissed.
        if (dialog.activityInfo != null && dialog.activityInfo.activityId != 0) {
          // 发送领取的请求
          HttpSetting httpSetting = new HttpSetting();
          httpSetting.setHost(Configuration.getJshopHost());
          httpSetting.setFunctionId("drawShopGift");
          httpSetting.setUseFastJsonParser(true);
          httpSetting.putJsonParam("venderId", ShopConfig.getInstance().venderId);
          httpSetting.putJsonParam("activityId", dialog.activityInfo.activityId);
          // The follow value is taken from ShopConfig's shared activity info.
          httpSetting.putJsonParam("follow", ShopConfig.getInstance().shopHomeActivityInfo.followed);
          httpSetting.putJsonParam("shopId", ShopConfig.getInstance().shopId);
          httpSetting.putJsonParam("sourceRpc", "shop_app_home_window");
          httpSetting.setNotifyUser(true);
          // GiftTakeListener handles the reply. The request goes through the host activity's async
          // pool, so context must be a BaseActivity for this cast to work.
          httpSetting.setListener(new GiftTakeListener(dialog));
          ((BaseActivity) dialog.context).getHttpGroupaAsynPool().add(httpSetting);
        }
      }

      String followFlag = "0";
      if (ShopConfig.getInstance().shopHomeActivityInfo.followed) {
        followFlag = "1";
      }
      // For example, status 2_1_1_0_0_0 with the shop followed gives 2_1_1_0_0_0_1.
      String eventParam = dialog.getGiftStatusCode() + "_" + followFlag;
      JDMtaUtils.sendCommonData(dialog.context, "Shopid_GetGoodyBag", eventParam, "", dialog.context, "", "", "", "Shop_ShopMain",
          ShopConfig.getInstance().shopId);

      // Dismissed right away, before the take reply arrives.
      dialog.dialog.dismiss();
    } else if (viewId != R.id.layout_jshop_gifts_title_container && viewId != R.id.layout_jshop_gifts_take_container) {
      // 点击标题和按钮区域不关闭弹窗
      JDMtaUtils.sendCommonData(dialog.context, "Shopid_CloseGoodyBag", dialog.getGiftStatusCode(), "", dialog.context, "", "", "",
          "Shop_ShopMain", ShopConfig.getInstance().shopId);
      // 未领取且未关注时执行收起动画
      if (dialog.hasTaken || ShopConfig.getInstance().shopHomeActivityInfo.followed || !dialog.fromHeadFloor) {
        // Already taken or followed, or not opened by the header: closes at once, without the
        // collapse.
        dialog.dialog.dismiss();
      } else {
        GiftDialog dialog = this.dialog;
        View view1 = this.dialog.giftContainer;
        // A tap during a running collapse is ignored, so no second collapse or dismiss gets
        // queued.
        if (!dialog.animating) {

          final long duration = 1000L;
          // The pivot sits at the right edge (x 1.0) and 80dp over anchorSize of the height down.
          // For example, 80dp = 240 px with anchorSize 120 gives percentY 2.0, a point two
          // container heights down that the slide also moves toward.
          final float percentX = 1.0f, percentY = DPIUtil.dip2px(80f) * 1.0f / dialog.anchorSize;
          // 缩放
          ScaleAnimation scaleAnimation = new ScaleAnimation(
              1.0f, 0.0f, 1.0f, 0.0f,
              Animation.RELATIVE_TO_SELF, percentX, Animation.RELATIVE_TO_SELF, percentY);
          // Both animations last 1000 ms, and the dismiss posted below runs 5 ms after they end.
          scaleAnimation.setDuration(1000L);
          // GiftAnimationListener sets animating for the run and hides the container when it ends.
          scaleAnimation.setAnimationListener(new GiftAnimationListener(dialog, view1));

          // 消失
          ((BaseActivity) dialog.context).post(new GiftDismissRunnable(dialog), (int) (1005L));

          // 位移
          TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
              Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, percentY);
          translateAnimation.setDuration(duration);

          // true makes both animations share the set's interpolator.
          AnimationSet animationSet = new AnimationSet(true);
          animationSet.addAnimation(translateAnimation);
          animationSet.addAnimation(scaleAnimation);

          view1.startAnimation(animationSet);
        }
      }
    }
  }
}
