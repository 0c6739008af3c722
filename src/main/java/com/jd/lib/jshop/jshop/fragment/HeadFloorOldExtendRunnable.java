/*
 * Sets the plain follow look on the old head floor. The follow-and-count block and heart container
 * are shown and the gift button is hidden. favHeartView2 is visible only while the shop is not
 * followed.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;

final class HeadFloorOldExtendRunnable implements Runnable {
    final JShopHeadFloorOldFragment fragment;
    final ShopHomeExtendInfo info;

    HeadFloorOldExtendRunnable(JShopHeadFloorOldFragment fragment,
                               final ShopHomeExtendInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run() {
        fragment.favAndCountView.setVisibility(View.VISIBLE);
        fragment.followGiftButton.setVisibility(View.GONE);
        fragment.favHeartContainer.setVisibility(View.VISIBLE);
        fragment.favHeartView2.setVisibility(info.followed ? View.GONE : View.VISIBLE); // 展示元素
        // notifyViewReady and then slideInFavCount run only after all the visibility changes.
        fragment.notifyViewReady();
        fragment.slideInFavCount();
    }
}
