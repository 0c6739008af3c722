package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class HeadFloorOldRevealRunnable implements Runnable {
    final JShopHeadFloorOldFragment fragment;

    HeadFloorOldRevealRunnable(JShopHeadFloorOldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.favAndCountView.setVisibility(View.VISIBLE);
        fragment.followGiftButton.setVisibility(View.VISIBLE);
        // Both views are shown before readiness is reported and the count slides in.
        fragment.notifyViewReady();
        fragment.slideInFavCount();
        // Follow gifts are offered in the gift dialog too (GiftDialog limits how often it opens).
        if (fragment.hasGiftInfo()) {
            JShopHeadFloorFragment.showGiftDialog(fragment, fragment.shopConfig.shopHomeActivityInfo.giftsToast);
        }
    }
}
