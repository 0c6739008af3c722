package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;

/**
 * Cart badge update callback after adding product to cart
 * Handles badge updates and fly animation
 */
final class CartBadgeCallback implements ViewResultCallback {

    final JShopBaseMainActivity activity;

    CartBadgeCallback(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    /**
     * View updates are not made inside these callbacks; both defer the work through activity.post.
     */
    @Override
    public final void onResult(boolean isSuccess, int shopCartNums, String errorMsg) {
        activity.post(new CartBadgeUpdateRunnable(this, isSuccess, shopCartNums, errorMsg));
    }

    @Override
    public final void onViewClick(View v) {
        activity.post(new CartFlyAnimationRunnable(this, v));
    }
}
