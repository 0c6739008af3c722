package com.jd.lib.jshop.jshop;

import android.animation.Animator;

/**
 * Only the end callback acts. Android also calls onAnimationEnd after a cancel, so
 * rotateFollowGiftButton runs either way.
 */
final class AuraAnimatorListener implements Animator.AnimatorListener {
    final AuraTestActivity activity;

    AuraAnimatorListener(AuraTestActivity auraTestActivity) {
        this.activity = auraTestActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        AuraTestActivity.rotateFollowGiftButton(this.activity);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }
}
