package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.jshop.utils.AddToCartAnimUtils;

/**
 * Callback after cart fly animation completes
 * Hides the animation image view
 */
final class CartFlyAnimationEndCallback implements AddToCartAnimUtils.AnimationEndListener {

    final CartFlyAnimationRunnable owner;

    CartFlyAnimationEndCallback(CartFlyAnimationRunnable owner) {
        this.owner = owner;
    }

    /**
     * Hides the flying copy once the animation ends. The next run makes it visible again.
     */
    @Override
    public final void onFinished() {
        owner.owner.activity.cartAnimImage.setVisibility(View.GONE);
    }
}
