/*
 * Makes the given view visible and animates it in over 500 ms, sliding it while it fades in.
 */
package com.jd.lib.jshop.jshop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class FadeInRunnable implements Runnable {
    final JShopBaseMainActivity activity;
    final View view;

    FadeInRunnable(JShopBaseMainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
        // Translation runs 20 px below, then 10 px above, then back to 0 for a small overshoot,
        // and alpha reaches 1 by the midpoint and holds.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", 20, -10, 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f, 1.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(anim1, anim2);
        mAnimatorSet.setDuration(500);
        mAnimatorSet.start();
    }
}
