/*
 * Shows the follow-and-count block and gift button on the head floor, then runs notifyViewReady
 * and slideInFavCount, in that order.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class HeadFloorShowRunnable implements Runnable {
    final JShopHeadFloorFragment fragment;

    HeadFloorShowRunnable(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.favAndCountView.setVisibility(View.VISIBLE);
        fragment.followGiftButton.setVisibility(View.VISIBLE);
        fragment.notifyViewReady();
        fragment.slideInFavCount();
    }
}
