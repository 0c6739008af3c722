/*
 * Scales the popup view from nothing to full size around its center over 200 ms, then makes the
 * float container visible; a null popupView skips only the animation.
 */
package com.jd.lib.jshop;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 缩放进入动画任务
 */
final class ScaleInAnimTask implements Runnable {
    final CenterPostTask task;

    ScaleInAnimTask(CenterPostTask self) {
        task = self;
    }

    @Override
    public final void run() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5, 0.5 is the view's own center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(200L);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        if (task.listener.activity.popupView != null) {
            task.listener.activity.popupView.startAnimation(animationSet);
        }
        task.listener.activity.floatContainer.setVisibility(View.VISIBLE);
    }
}
