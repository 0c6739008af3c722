/*
 * Receives follow results from the shop SDK and turns each one into a task posted on the fragment.
 * onFavoStatus toggles the cached followed flag and, on unfollow, clears the singleton's activity
 * gift data. It then posts a popup-and-refresh task. onError posts an error report task, and
 * onFavoInfo posts a count and analytics update task.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoInfoListener;

final class HeadFloorFavoListener implements JshopFavoInfoListener {
    final JShopHeadFloorFragment fragment;
    /**
     * Read by FavoInfoUpdateTask, which takes the xview URL only when index is 0.
     */
    final int index;

    HeadFloorFavoListener(final JShopHeadFloorFragment fragment,
                          final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public void onFavoStatus(boolean isFollow) {
        if (fragment.shopConfig.shopHomeActivityInfo != null && fragment.shopConfig.shopHomeExtendInfo != null) {
            // A popType of 2 (card) is kept; any other value is reset to -1.
            if (fragment.shopConfig.shopHomeActivityInfo.popType != 2)
                fragment.shopConfig.shopHomeActivityInfo.popType = -1;
            // The flag is inverted rather than set from isFollow, so two calls restore the
            // original value.
            fragment.shopConfig.shopHomeExtendInfo.followed = !fragment.shopConfig.shopHomeExtendInfo.followed;
            // On unfollow, popType on the singleton becomes 0, which overrides the -1 set above
            // when both configs are the same object.
            if(!fragment.shopConfig.shopHomeExtendInfo.followed && ShopConfig.getInstance().shopHomeActivityInfo != null){
                ShopConfig.getInstance().shopHomeActivityInfo.activityId = 0;
                if(ShopConfig.getInstance().shopHomeActivityInfo.shopGifts != null )
                    ShopConfig.getInstance().shopHomeActivityInfo.shopGifts.clear();
                ShopConfig.getInstance().shopHomeActivityInfo.popType = 0;
                ShopConfig.getInstance().shopHomeActivityInfo.cardCollectUrl = "";
                ShopConfig.getInstance().shopHomeActivityInfo.isvRedUrl = "";
            }
        }
        // The refresh is posted even when the shop config has no follow info.
        fragment.post(new FavoStatusRefreshTask(this));
    }

    public void onError() {
        // The error task changes the follow count by the current flag and reports a "null" state.
        fragment.post(new FavoErrorReportTask(this));
    }

    public void onFavoInfo(JDJSONObject object) {
        // The JSON is handed over as is; the posted task reads activityFlag, activityInfo and
        // state from it.
        fragment.post(new FavoInfoUpdateTask(this, object));
    }
}
