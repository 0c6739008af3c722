/*
 * Applies a finished floor info response on the screen's queue. A body equal to lastFloorJson
 * returns early unless forceFloorUpdate is set. Otherwise floor status becomes 1. A new body, or a
 * repeated one with forceRebuild, is stored; when it succeeds with a result, it is reported,
 * parsed into shop id, template id and floor model, registered for floor stats and rendered. A
 * repeated body without forceRebuild only notifies that data changed.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.template.floor.stats.FloorStatsHelper;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor.ShopHomeFloorInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class FloorInfoSuccessRunnable implements Runnable {
    final FloorInfoCallback listener;
    final HttpResponse response;

    FloorInfoSuccessRunnable(FloorInfoCallback floorInfoCallback, HttpResponse httpResponse) {
        this.listener = floorInfoCallback;
        this.response = httpResponse;
    }

    @Override
    public final void run() {
        listener.activity.loadStatus.setFloorInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        if (response != null && response.getFastJsonObject() != null) {
            Log.d("############", "  getShopHomeFloorInfo , data == : " + response.getFastJsonObject().toString());
            JDJSONObject fastJsonObject = response.getFastJsonObject();
            // identical data is ignored unless an update is forced
            if (listener.activity.lastFloorJson.equals(fastJsonObject.toString()) && !listener.activity.forceFloorUpdate) {
                return;
            }
            listener.activity.loadStatus.setFloorInfoStatus(1);
            if (!listener.activity.lastFloorJson.equals(fastJsonObject.toString()) || listener.activity.forceRebuild) {
                listener.activity.lastFloorJson = fastJsonObject.toString();
                if (fastJsonObject.optBoolean("isSuccess")) {
                    JDJSONObject optJSONObject = fastJsonObject.optJSONObject("result");
                    if (optJSONObject != null) {
                        listener.activity.reportFloorLoad(false, "", optJSONObject);
                        // shopId is rebuilt as text from the numeric field of the result.
                        listener.activity.shopInfo.shopId = String.valueOf(optJSONObject.optLong("shopId"));
                        String optString = optJSONObject.optString("templateId");
                        // An empty or missing templateId is stored as the text "null".
                        if (TextUtils.isEmpty(optString)) {
                            optString = "null";
                        }
                        listener.activity.shopInfo.templateId = optString;
                        listener.activity.shopInfo.shopHomeFloorInfo = new ShopHomeFloorInfo(optJSONObject);
                        // The page key is this screen's hash code, so each screen instance
                        // registers floor stats under its own key.
                        listener.activity.shopInfo.pageKey = String.valueOf(listener.activity.hashCode());
                        FloorStatsHelper.register(listener.activity.shopInfo.pageKey, "Shop_ShopMain", listener.activity.shopInfo.shopId);
                        listener.activity.notifyDataChanged();
                        listener.activity.refreshNavigation();
                        listener.activity.renderFloors();
                        // Apart from the error runnable, only this parsed path calls
                        // onFloorLoadFinished; failed or unchanged bodies return without it.
                        listener.activity.onFloorLoadFinished();
                        return;
                    }
                    return;
                }
                return;
            }
            listener.activity.notifyDataChanged();
        }
    }
}
