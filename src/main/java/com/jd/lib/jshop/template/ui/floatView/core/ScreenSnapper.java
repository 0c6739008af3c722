package com.jd.lib.jshop.template.ui.floatView.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 贴边吸附
 * Slides a view to the nearer left or right screen edge as soon as it is built, keeping it within
 * the screen's height. Each step goes to the target's PointListener as the view's new top-left;
 * the view itself is not moved here. For example, on a 720-wide screen a 100×100 view at (300,
 * 1500) of a 1280-high screen ends at (0, 1180), and one at (400, 200) ends at (620, 200).
 */
public final class ScreenSnapper extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    public interface Callback {

        /**
         * The view has reached the edge, or the slide was cancelled.
         */
        void onFinished();
    }

    /**
     * 吸附对象: the view to snap, read for its position and size, and where its steps go.
     */
    public static final class Target {

        final View view;
        final PointListener listener;

        public Target(@NonNull View view, @NonNull PointListener listener) {
            this.view = view;
            this.listener = listener;
        }
    }

    /**
     * 吸附动画时长
     */
    private static final long DURATION = 250L;

    private final Target target;
    private final Callback callback;
    private final Point from;
    private final Point to;

    public ScreenSnapper(@NonNull DisplayMetrics metrics, @NonNull Target target, @NonNull Callback callback) {
        this.target = target;
        this.callback = callback;
        View view = target.view;
        from = new Point((int) view.getX(), (int) view.getY());
        // The side is picked by the view's centre.
        int x = from.x + view.getWidth() / 2 < metrics.widthPixels / 2 ? 0 : metrics.widthPixels - view.getWidth();
        int y = Math.max(0, Math.min(from.y, metrics.heightPixels - view.getHeight()));
        to = new Point(x, y);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        target.listener.onPointChanged(new Point(from.x + Math.round((to.x - from.x) * fraction),
                from.y + Math.round((to.y - from.y) * fraction)));
    }

    /**
     * Also called after a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onFinished();
    }
}
