/*
 * Sets the plain follow look on the head floor. The follow-and-count block and heart container are
 * shown and the gift button is hidden. The heart icon is visible only while the shop is not
 * followed.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;

final class HeadFloorExtendRunnable implements Runnable {
    final JShopHeadFloorFragment fragment;
    final ShopHomeExtendInfo info;

    HeadFloorExtendRunnable(JShopHeadFloorFragment fragment,
                            final ShopHomeExtendInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run() {
        fragment.favAndCountView.setVisibility(View.VISIBLE);
        fragment.followGiftButton.setVisibility(View.GONE);
        fragment.favHeartContainer.setVisibility(View.VISIBLE);
        fragment.favHeartView.setVisibility(info.followed ? View.GONE : View.VISIBLE); // 展示元素
        // All visibility changes happen first, then notifyViewReady and slideInFavCount run in
        // that order.
        fragment.notifyViewReady();
        fragment.slideInFavCount();
    }
}
