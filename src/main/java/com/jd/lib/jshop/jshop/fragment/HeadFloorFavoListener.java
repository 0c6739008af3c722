package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.sdk.jshopsdk.common.favo.JshopFavoInfoListener;

/**
 * Receives follow-state callbacks; index is kept for the posted tasks, and the xview URL is read
 * only when it is 0.
 */
final class HeadFloorFavoListener implements JshopFavoInfoListener {
    final JShopHeadFloorFragment fragment;
    final int index;

    HeadFloorFavoListener(final JShopHeadFloorFragment fragment,
                          final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public void onFavoStatus(boolean isFollow) {
        if (fragment.shopData.followActivity != null && fragment.shopData.extendInfo != null) {
            // A popupState of 2 is kept; any other value is reset to -1.
            if (fragment.shopData.followActivity.popupState != 2)
                fragment.shopData.followActivity.popupState = -1;
            // The local flag is toggled rather than set from isFollow, so each callback flips it
            // once.
            fragment.shopData.extendInfo.isFollowed = !fragment.shopData.extendInfo.isFollowed;
            // After an unfollow, the shared ShopConfig follow activity is cleared.
            if(!fragment.shopData.extendInfo.isFollowed && ShopConfig.getInstance().shopHomeActivityInfo != null){
                ShopConfig.getInstance().shopHomeActivityInfo.activityId = 0;
                if(ShopConfig.getInstance().shopHomeActivityInfo.shopGifts != null )
                    ShopConfig.getInstance().shopHomeActivityInfo.shopGifts.clear();
                ShopConfig.getInstance().shopHomeActivityInfo.popType = 0;
                ShopConfig.getInstance().shopHomeActivityInfo.cardCollectUrl = "";
                ShopConfig.getInstance().shopHomeActivityInfo.isvRedUrl = "";
            }
        }
        // The refresh is posted even when shopData has no follow info.
        fragment.post(new FavoStatusRefreshTask(this));
    }

    public void onError() {
        fragment.post(new FavoErrorReportTask(this));
    }

    public void onFavoInfo(JDJSONObject object) {
        fragment.post(new FavoInfoUpdateTask(this, object));
    }
}
