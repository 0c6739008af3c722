/*
 * Runs one int animation at a time on a ValueAnimator, calling onUpdate on each frame; callers
 * read the current value through getAnimatedIntValue.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.animation.ValueAnimator;

/**
 * The animation through the platform's ValueAnimator (API 12 and above).
 */
final class ViewOffsetHelperApi12 implements ViewOffsetHelperCompat.Impl {
    private ValueAnimator animator;

    public void start(int from, int to, long duration, final Runnable onUpdate) {
        // A running animation is cancelled first, so only one animator drives onUpdate.
        cancel();
        animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                onUpdate.run();
            }
        });
        animator.start();
    }

    public int getAnimatedIntValue() {
        // Before the first start this reads 0.
        return animator == null ? 0 : (Integer) animator.getAnimatedValue();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
