package com.jd.lib.jshop.jshop;

import android.animation.ObjectAnimator;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.corelib.utils.Log;

/**
 * Coordinate layout reset listener
 * Flips the float view state and fades the float view back in
 */
final class CoordinateResetListener implements ShopConfig.ScrollEndListener {

    final JShopBaseMainActivity activity;

    CoordinateResetListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollEnd() {
        Log.d("chrishong", "  coordinate layout reset !!! ");
        // Swaps a 0/1 state: a saved 0 gives 1, and a saved 1 gives 0.
        activity.floatViewState = 1 - activity.savedFloatViewState;
        // The 10 ms fade from 0 to 1 restores full opacity almost at once.
        ObjectAnimator resetFloatAnim = ObjectAnimator.ofFloat(activity.floatView,
                "alpha", 0f, 1f).setDuration(10);
        resetFloatAnim.start();
    }
}
