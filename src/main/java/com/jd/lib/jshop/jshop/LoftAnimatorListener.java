/*
 * Animator listener for the loft guide slide that snaps the guide icon back to its original
 * vertical position when the slide ends.
 */
package com.jd.lib.jshop.jshop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

final class LoftAnimatorListener implements Animator.AnimatorListener {

    LoftAnimatorListener(LoftGuideRunnable runnable) {
        this.parent = runnable;
    }

    final LoftGuideRunnable parent;

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A zero-length animation from 0 to 0 resets translation Y to 0, undoing the offset the
        // slide leaves behind.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(parent.activity.loftGuideIcon, View.TRANSLATION_Y, 0.0f, 0);
        anim1.setDuration(0);
        anim1.setRepeatCount(0);
        anim1.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
