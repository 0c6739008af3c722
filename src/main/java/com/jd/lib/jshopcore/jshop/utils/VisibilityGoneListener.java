/*
 * Hides the stored view with View.GONE in onAnimationEnd; the start, repeat and cancel callbacks
 * have empty bodies.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.animation.Animator;
import android.view.View;

final class VisibilityGoneListener implements Animator.AnimatorListener {
    final View view;

    VisibilityGoneListener(View v) {
        view = v;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view is fixed at construction, so this listener hides the same view on every end its
        // animator reports.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
