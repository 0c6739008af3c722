/*
 * Applies a finished extend info response on the screen's queue. For a non-null body it marks
 * extend info as 1, and also floor info as 1 when the body carries floor info. A body equal to
 * lastExtendJson is treated as unchanged unless forceRebuild is set. A new body is stored, and
 * when it succeeds with a result, it rebuilds the extend model, follow state, tabs and navigation.
 * Every path ends by calling the data listener when present and then finishRefresh.
 */
package com.jd.lib.jshop.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.shop.JShopFlowUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ExtendInfoSuccessRunnable implements Runnable {
    final ExtendInfoCallback listener;
    final HttpResponse response;

    ExtendInfoSuccessRunnable(ExtendInfoCallback extendInfoCallback, HttpResponse httpResponse) {
        this.listener = extendInfoCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        listener.activity.loadStatus.setExtendInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        if (response != null && response.getFastJsonObject() != null) {
            Log.d("############", "  getShopHomeExtendInfo , data == : " + response.getFastJsonObject().toString());
            JDJSONObject fastJsonObject = response.getFastJsonObject();
            listener.activity.loadStatus.setExtendInfoStatus(1);
            // The floor status from before the override below is kept, so it can be put back after
            // a full rebuild.
            int originLCEStatus = listener.activity.loadStatus.floorInfoStatus;
            if (listener.activity.containsFloorInfo(fastJsonObject)) {
                listener.activity.loadStatus.setFloorInfoStatus(1);
            }
            // Unchanged JSON only notifies, then runs the data listener and finishRefresh.
            if (listener.activity.lastExtendJson.equals(fastJsonObject.toString()) && !listener.activity.forceRebuild) {
                listener.activity.notifyDataChanged();
                if (listener.data != null) {
                    listener.data.call();
                }
                listener.activity.finishRefresh();
                return;
            }
            // Stored before the isSuccess check, so a failed body also becomes the new comparison
            // baseline.
            listener.activity.lastExtendJson = fastJsonObject.toString();
            if (fastJsonObject.optBoolean("isSuccess")) {
                JDJSONObject optJSONObject = fastJsonObject.optJSONObject("result");
                if (optJSONObject != null) {
                    // Old extend data is reset before the new model replaces it.
                    listener.activity.resetExtendInfo();
                    listener.activity.shopInfo.shopHomeExtendInfo = new ShopHomeExtendInfo(optJSONObject);
                    // The follow state for this shopId is published from the new model's followed
                    // flag.
                    JShopFlowUtil.setFlowState(listener.activity.shopId, listener.activity.shopInfo.shopHomeExtendInfo.followed);
                    listener.activity.updateTabs(listener.activity.shopInfo.shopHomeExtendInfo.tabInfo);
                    listener.activity.notifyDataChanged();
                    listener.activity.onExtendInfoLoaded();
                    listener.activity.refreshNavigation();
                    // The floor status set to 1 above is restored to the value it had before this
                    // runnable, so the extend body alone does not leave it at 1.
                    if (listener.activity.containsFloorInfo(fastJsonObject)) {
                        listener.activity.loadStatus.floorInfoStatus = originLCEStatus;
                    }
                    // The head fragment may be null; when it exists, it is marked ready and asked
                    // to check the gift popup.
                    if (listener.activity.headFloorFragment != null) {
                        listener.activity.headFloorFragment.setFavoReady();
                        listener.activity.headFloorFragment.checkGiftPopup();
                    }
                    // Floors that came first are loaded again, now with the coupons floor.
                    if (listener.activity.shopInfo.shopHomeFloorInfo != null) {
                        listener.activity.renderFloors();
                    }
                }
            }
        }
        // Also reached for a null response or a failed parse.
        if (listener.data != null) {
            listener.data.call();
        }
        listener.activity.finishRefresh();
    }
}
