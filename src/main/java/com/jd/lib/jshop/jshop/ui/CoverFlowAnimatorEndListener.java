/*
 * Tells a CoverFlowLayoutManger to update its selected position once an animation ends; start,
 * cancel and repeat events are ignored.
 */
package com.jd.lib.jshop.jshop.ui;

import android.animation.Animator;

/**
 * 描述：动画结束监听器
 */
final class CoverFlowAnimatorEndListener implements Animator.AnimatorListener {

    CoverFlowAnimatorEndListener(CoverFlowLayoutManger manger) {
        this.manager = manger;
    }

    final CoverFlowLayoutManger manager;

    @Override
    public final void onAnimationStart(Animator animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only a normal end reaches here, so a cancelled animation leaves the selection as it was.
        manager.updateSelectedPosition();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // Do nothing
    }
}
