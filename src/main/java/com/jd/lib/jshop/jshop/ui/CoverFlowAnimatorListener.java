/*
 * On each animation frame, copies the animated value into the layout manager's scroll offset and
 * lays its items out again with the stored offset.
 */
package com.jd.lib.jshop.jshop.ui;

import android.animation.ValueAnimator;

/**
 * 描述：动画监听器
 */
final class CoverFlowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CoverFlowLayoutManger manager;
    final int animatedOffset;

    CoverFlowAnimatorListener(CoverFlowLayoutManger manager, int animatedOffset) {
        this.manager = manager;
        this.animatedOffset = animatedOffset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values or this cast fails; rounding turns the value into
        // a whole-pixel offset.
        manager.scrollOffset = Math.round((Float) animation.getAnimatedValue());
        manager.layoutItems(manager.recycler, manager.state, animatedOffset);
    }
}
