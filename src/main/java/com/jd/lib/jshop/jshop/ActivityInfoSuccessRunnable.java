/*
 * Applies a finished activity info response to the shop screen on the screen's queue. It first
 * sends and clears the pending event, as the error path does. Only a non-null JSON body with
 * isSuccess true and a result object goes further. That body is parsed into the activity info
 * model, whose sign and share fields are copied onto the screen. The message icon, head floor
 * fragment, header and popup are then updated, and finally the sign button image is chosen. Any
 * other response leaves the status at -1 with no further change.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity.ShopHomeActivityInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ActivityInfoSuccessRunnable implements Runnable {
    final ActivityInfoCallback listener;
    final HttpResponse response;

    ActivityInfoSuccessRunnable(ActivityInfoCallback activityInfoCallback, HttpResponse httpResponse) {
        this.listener = activityInfoCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        // Status is set to -1 first and only raised to 1 further down, once a result object has
        // been parsed, so an empty or failed body ends as -1.
        listener.activity.loadStatus.setActivityInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        if (response != null && response.getFastJsonObject() != null) {
            Log.d("############", "  getShopHomeActivityInfo , data == : " + response.getFastJsonObject().toString());
            JDJSONObject fastJsonObject = response.getFastJsonObject();
            if (fastJsonObject.optBoolean("isSuccess")) {
                JDJSONObject optJSONObject = fastJsonObject.optJSONObject("result");
                if (optJSONObject != null) {
                    // The parsed model is stored on shopInfo, and the following lines read
                    // signType, hasShareGift and the sign fields back from it.
                    listener.activity.shopInfo.shopHomeActivityInfo = new ShopHomeActivityInfo(optJSONObject);
                    listener.activity.signType = listener.activity.shopInfo.shopHomeActivityInfo.activityRuleType;
                    listener.activity.hasShareGift = listener.activity.shopInfo.shopHomeActivityInfo.shareActivity;
                    listener.activity.refreshShareEntry();
                    // With a share gift, the message count is hidden and the icon is swapped for
                    // the gift image; otherwise the plain message icon background is set.
                    if (listener.activity.hasShareGift) {
                        listener.activity.messageNumberLayout.setVisibility(View.GONE);
                        listener.activity.messageNumberText.setText(" ");
                        listener.activity.messageIcon.setBackgroundResource(R.drawable.icon_share_gift_big);
                        // the gift tip is shown only once and hidden after a few seconds
                        if (JumpHelper.getBooleanFromPreference(listener.activity.shareGiftTipKey, true)) {
                            listener.activity.shareGiftTip.setVisibility(View.VISIBLE);
                            // HideGiftRunnable hides the tip 6000 ms later, and the preference
                            // flag is set to false right after, so later loads skip the tip.
                            listener.activity.post(new HideGiftRunnable(this), 6000);
                            JumpHelper.putBooleanToPreference(listener.activity.shareGiftTipKey, false);
                        }
                    } else {
                        listener.activity.messageIcon.setBackgroundResource(R.drawable.message_door_white_bg3);
                    }
                    // Runs in both branches, after the icon background has been chosen.
                    listener.activity.updateMessageNumberAnim(listener.activity.messageIcon);
                    Log.d("JshopMainShopActivity", "sign Type is -->> " + listener.activity.signType);
                    // The head fragment may be null; when it exists, it is asked to check the gift
                    // popup and is given isShowFollow true through a new arguments bundle.
                    if (listener.activity.headFloorFragment != null) {
                        listener.activity.headFloorFragment.postGiftPopupCheck();
                        listener.activity.headFloorFragment.checkGiftPopup();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isShowFollow", true);
                        listener.activity.headFloorFragment.setArguments(bundle);
                    }
                    listener.activity.refreshHeader();
                    // Status becomes 1 only after the header refresh, just before
                    // notifyDataChanged.
                    listener.activity.loadStatus.setActivityInfoStatus(1);
                    listener.activity.notifyDataChanged();
                    // The popup is shown only while activityPopupShown is false; this runnable
                    // reads the flag but does not set it.
                    if (!listener.activity.activityPopupShown) {
                        listener.activity.showActivityPopup(listener.activity.shopInfo.shopHomeActivityInfo.popupContent, listener.activity.shopInfo.shopHomeActivityInfo.popupLink);
                    }
                    // signStatus is the activity info's sign state (isSign), read through the
                    // ShopConfig singleton (the same object as shopInfo).
                    listener.activity.signStatus = ShopConfig.getInstance().shopHomeActivityInfo.isSign;
                    Log.d("JshopMainShopActivity", "signStatus is -->> " + listener.activity.signStatus);
                    listener.activity.signActionUrl = listener.activity.shopInfo.shopHomeActivityInfo.signActionUrl;
                    listener.activity.signImageUrl = listener.activity.shopInfo.shopHomeActivityInfo.signImageUrl;
                    // The sign fields are copied into locals, so the branch below works on one
                    // snapshot of them.
                    SimpleDraweeView signView = listener.activity.signImageView;
                    int signStatus = listener.activity.signStatus;
                    int signType = listener.activity.signType;
                    String signActionUrl = listener.activity.signActionUrl;
                    String signImageUrl = listener.activity.signImageUrl;
                    // Tracing the sign button choice: an empty action url, signStatus 0 and
                    // signType 1 show the not-signed sign image, while signStatus 2 with signType
                    // 0 shows the luck done image. signStatus 3, a non-empty image url or any
                    // other signType hides the button. A non-empty action url shows the button and
                    // loads signImageUrl into it.
                    try {
                        if (TextUtils.isEmpty(signActionUrl)) {
                            if (3 != signStatus && TextUtils.isEmpty(signImageUrl)) {
                                signView.setVisibility(View.VISIBLE);
                                if (signType == 1) {
                                    if (signStatus == 0) {
                                        signView.setImageResource(R.drawable.jshop_sign_not_1_selector);
                                    } else {
                                        signView.setImageResource(R.drawable.jshop_sign_ok_selector);
                                    }
                                } else if (signType == 0) {
                                    if (signStatus == 0) {
                                        signView.setImageResource(R.drawable.jshop_luck_not_1_selector);
                                    } else {
                                        signView.setImageResource(R.drawable.jshop_luck_ok_selector);
                                    }
                                } else {
                                    signView.setVisibility(View.GONE);
                                }
                            } else {
                                signView.setVisibility(View.GONE);
                            }
                        } else {
                            signView.setVisibility(View.VISIBLE);
                            JDImageUtils.displayImage(signImageUrl, signView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
