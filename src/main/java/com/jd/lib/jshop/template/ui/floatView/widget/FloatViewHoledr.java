package com.jd.lib.jshop.template.ui.floatView.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jd.lib.jshop.template.ui.floatView.core.DragHelper;
import com.jd.lib.jshop.template.ui.floatView.core.ScreenSnapper;

/**
 * 悬浮控件的承载层
 * A layer, meant to cover the screen, holding one float view with the given content (put in a
 * DefaultNavigator). The float view starts at the top left. A finger dragging it carries it along,
 * centred under the finger, with a halo behind it; when let go it slides to the nearer left or
 * right screen edge. A tap stays a click on the float view, and touches elsewhere pass through to
 * the views below.
 */
public class FloatViewHoledr extends FrameLayout {

    /**
     * 拖动回调
     */
    interface DragCallback {

        void onDragStart();

        /**
         * point is the finger, in this layer's coordinates.
         */
        void onDragMove(@NonNull Point point);

        void onDragEnd();

        void onSnapToEdge();
    }

    /**
     * 拖动光晕: shown behind the float view while it is dragged, faded out when the drag ends.
     */
    final View animatedView;

    /**
     * 悬浮控件
     */
    final FrameLayout floatView;

    /**
     * 吸附对象: the float view, moved by moveTo.
     */
    final ScreenSnapper.Target snapTarget;

    /**
     * 是否显示拖动光晕
     */
    boolean dragEffectEnabled = true;

    private final DragCallback dragCallback;
    private final DragHelper dragHelper;
    private Animator effectAnimator;

    /**
     * 是否停靠在右边: kept when this layer's size changes.
     */
    private boolean dockedRight;

    public FloatViewHoledr(@NonNull Context context, @NonNull View content) {
        super(context);
        animatedView = new View(context);
        animatedView.setBackgroundColor(0x33000000);
        animatedView.setScaleX(1.2f);
        animatedView.setScaleY(1.2f);
        animatedView.setVisibility(View.INVISIBLE);
        addView(animatedView, new LayoutParams(0, 0));

        DefaultNavigator navigator = new DefaultNavigator(context);
        navigator.addView(content);
        floatView = new FrameLayout(context);
        floatView.addView(navigator);
        floatView.setClickable(true);
        floatView.setOnTouchListener(new FloatViewTouchListener(this));
        addView(floatView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        snapTarget = new ScreenSnapper.Target(floatView, new FloatViewMoveCallback(this));
        dragCallback = new FloatViewDragCallback(this);
        dragHelper = new DragHelper(context, new FloatViewGestureCallback(this));
    }

    public void setDragEffectEnabled(boolean enabled) {
        dragEffectEnabled = enabled;
    }

    final DragCallback getDragCallback() {
        return dragCallback;
    }

    /**
     * Every event passes here first; once a drag begins the float view gets a cancel and the rest
     * of the gesture comes to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.onTouchEvent(ev);
    }

    /**
     * A down reaching here touched no float view (and was already fed in onInterceptTouchEvent), so
     * it is refused and left to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return event.getActionMasked() != MotionEvent.ACTION_DOWN && dragHelper.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (dockedRight) {
            moveTo(w - floatView.getWidth(), Math.max(0, Math.min((int) floatView.getY(), h - floatView.getHeight())));
        }
    }

    /**
     * 移动悬浮控件: (x, y) is its new top-left in this layer.
     */
    final void moveTo(int x, int y) {
        floatView.setX(x);
        floatView.setY(y);
    }

    /**
     * Keeps the parents from taking the gesture while it drags.
     */
    final void startDrag() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * The float view got a cancel, not an up, when the drag began, so its pressed look is undone
     * here.
     */
    final void endDrag() {
        onViewReleased(floatView);
    }

    final void showDragEffect() {
        // Cancelling a fade hides the halo; it is shown again just below.
        if (effectAnimator != null) {
            effectAnimator.cancel();
            effectAnimator = null;
        }
        ViewGroup.LayoutParams params = animatedView.getLayoutParams();
        params.width = floatView.getWidth();
        params.height = floatView.getHeight();
        animatedView.setLayoutParams(params);
        animatedView.setAlpha(1f);
        animatedView.setVisibility(View.VISIBLE);
        updateDragEffect();
    }

    final void updateDragEffect() {
        animatedView.setX(floatView.getX());
        animatedView.setY(floatView.getY());
    }

    /**
     * Fades the halo out; FloatViewAnimatorListener hides it at the end. Does nothing when it is
     * not shown or already fading.
     */
    final void hideDragEffect() {
        if (animatedView.getVisibility() != View.VISIBLE || effectAnimator != null && effectAnimator.isRunning()) {
            return;
        }
        effectAnimator = ObjectAnimator.ofFloat(animatedView, "alpha", 1f, 0f).setDuration(200L);
        effectAnimator.addListener(new FloatViewAnimatorListener(this));
        effectAnimator.start();
    }

    /**
     * 吸附完成
     */
    final void onSnapFinished() {
        dockedRight = floatView.getX() > 0;
    }

    /**
     * 按下效果
     */
    static void onViewPressed(View view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
    }

    static void onViewReleased(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
