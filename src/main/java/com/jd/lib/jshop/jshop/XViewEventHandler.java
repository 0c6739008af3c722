/*
 * Drives the shop popup XView through its callbacks. On start it posts a hide of the XView layer;
 * ready and displayed show the layer, and an error hides it and shows a toast. On close it hides
 * the layer, records the shop for gift popups and posts a close notice to the activity. Requests
 * from the XView page are parsed as JSON, and a successful follow marks the shop as followed, asks
 * the head floor to recheck the gift popup and tracks the red envelope source.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewRequest;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

/**
 * Popup XView event handler
 * Handles XView lifecycle and request callbacks
 */
final class XViewEventHandler implements XViewCallBack {

    /**
     * Owning activity, whose XView layer, shop info and head floor this handler updates.
     */
    final JShopBaseMainActivity activity;

    XViewEventHandler(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.post(new HideLoadingRunnable(this));
    }

    @Override
    public final void onError(int error) {
        // The error code is not used; every failure shows the same message.
        activity.xViewLayer.setVisibility(View.GONE);
        ToastUtils.showToastInCenter(activity, (byte) 1,
                "弹窗加载失败了，过会再来试试吧~", Toast.LENGTH_SHORT);
    }

    @Override
    public final void onXViewReady() {
        activity.xViewLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onXViewDisplayed() {
        activity.xViewLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onXViewVisibleChanged(boolean isVisible) {
    }

    @Override
    public final void onXVivewClosed() {
        activity.xViewLayer.setVisibility(View.GONE);
        // Only a popup flagged as a shop gift popup records the current shop id as closed, through
        // GiftPopupHelper.
        if (activity.isShopGiftPopup) {
            GiftPopupHelper.recordClosedShop(ShopConfig.getInstance().shopId);
        }
        activity.post(new XViewCloseRunnable(this));
    }

    @Override
    public final void onXViewLoadingUrl(String url) {
    }

    @Override
    public final void onCloseButtonClicked() {
    }

    @Override
    public final void onXViewRequest(XViewRequest request) {
        try {
            // requestParams must be a JSON object string; a parse failure is caught below and
            // printed, and state stays unchanged.
            JSONObject params = new JSONObject(request.requestParams);
            String action = params.optString("action");
            String followStatus = params.optString("status");
            String followAction = params.optString("sourceType");
            // Both checks ignore case, so "TRUE" also matches; the action must be
            // shopHome_followShop and the status true.
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("shopHome_followShop")
                    && !TextUtils.isEmpty(followStatus) && followStatus.equalsIgnoreCase("true")) {
                activity.shopInfo.shopHomeExtendInfo.followed = true;
                activity.headFloorFragment.postGiftPopupCheck();

                // Tracking reports "1" when the shop was not followed before and "0" when it
                // already was.
                if (!TextUtils.isEmpty(followAction) && followAction.equalsIgnoreCase("ISVRedEnvelope")) {
                    JDMtaUtils.sendCommonData(activity, "Shopid_GetIsvGift",
                            activity.wasFollowedBefore ? "0" : "1", "", activity, "", "", "",
                            "Shop_ShopMain", activity.shopId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
