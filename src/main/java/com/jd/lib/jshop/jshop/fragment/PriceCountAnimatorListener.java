/*
 * Animator update listener that writes each animated Long into the fragment's follow count view.
 * The value is formatted with formatFavCountText and the index given at construction. Non-Long
 * values, such as a null from the evaluator, leave the text unchanged.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.animation.ValueAnimator;

final class PriceCountAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final int index;
    final JShopHeadFloorFragment fragment;

    PriceCountAnimatorListener(JShopHeadFloorFragment fragment,
                               final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedValue() instanceof Long) {
            long value = (long) animation.getAnimatedValue();
            fragment.favCountView.setText(fragment.formatFavCountText(value, index));
        }
    }
}
