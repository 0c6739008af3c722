/*
 * Switches the new head floor to the plain follow look. The block and heart container are shown
 * and the gift button is hidden; then the fragment is notified and the count slides in.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class HeadFloorNewUpdateRunnable implements Runnable {
    final JShopHeadFloorNewFragment fragment;

    HeadFloorNewUpdateRunnable(JShopHeadFloorNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.favAndCountView.setVisibility(View.VISIBLE);
        fragment.followGiftButton.setVisibility(View.GONE);
        fragment.favHeartContainer.setVisibility(View.VISIBLE);
        fragment.notifyViewReady();
        fragment.slideInFavCount();
    }
}
