/*
 * Reveals the old head floor's follow-and-count block together with the gift button. It then calls
 * the fragment's notifyViewReady followed by slideInFavCount.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class HeadFloorOldShowRunnable implements Runnable {
    final JShopHeadFloorOldFragment fragment;

    HeadFloorOldShowRunnable(JShopHeadFloorOldFragment fragment) {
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
