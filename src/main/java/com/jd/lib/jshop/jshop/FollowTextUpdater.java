/*
 * Sets the main page's follow button text whenever the head floor's menu changes, based on the
 * shop's follow state, pop type, URLs and gift info.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.fragment.JShopHeadFloorFragment;

final class FollowTextUpdater implements JShopHeadFloorFragment.MenuChangeListener {
    FollowTextUpdater(MainFollowClickListener listener) {
        parent = listener;
    }

    final MainFollowClickListener parent;

    @Override
    public void onMenuChanged() {
        // Checks run in order and the first match wins: followed, then pop type 2 with a card URL,
        // then pop type 1 with isvRedUrl, then any gift info, and otherwise plain follow.
        if (parent.activity.shopInfo.shopHomeExtendInfo.followed) {
            if (parent.activity.headFloorFragment.hasGiftInfo()) {
                parent.activity.cateText.setText("已关注");
            } else {
                parent.activity.cateText.setText("已关注");
            }
        } else if (parent.activity.shopInfo.shopHomeActivityInfo.popType == 2 && !parent.activity.shopInfo.shopHomeExtendInfo.followed && !TextUtils.isEmpty(parent.activity.shopInfo.shopHomeActivityInfo.cardCollectUrl)) {
            parent.activity.cateText.setText("关注集卡");
        } else if (parent.activity.shopInfo.shopHomeActivityInfo.popType == 1 && !parent.activity.shopInfo.shopHomeExtendInfo.followed && !TextUtils.isEmpty(parent.activity.shopInfo.shopHomeActivityInfo.isvRedUrl)) {
            parent.activity.cateText.setText("关注有礼");
        } else if (parent.activity.headFloorFragment.hasGiftInfo()) {
            parent.activity.cateText.setText("关注有礼");
        } else {
            parent.activity.cateText.setText("关注");
        }
    }
}
