package com.jd.lib.jshop.template.ui.floatView.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 拖动手势识别
 * Turns the touch events it is fed into drag gestures. A drag begins only once the finger has moved
 * more than the touch slop from where it went down, so a tap reports nothing and stays a click.
 */
public final class DragHelper {

    public interface Callback {

        /**
         * A drag has begun: the finger went down and moved past the touch slop.
         */
        void onDown();

        /**
         * The finger is at (x, y), in the coordinates of the events fed; called for the move that
         * began the drag and for every later one.
         */
        void onMove(float x, float y);

        /**
         * The finger was lifted after a drag.
         */
        void onUp();

        /**
         * The gesture was cancelled during a drag.
         */
        void onCancel();
    }

    private final Callback callback;

    /**
     * 触发拖动的最小距离
     */
    private final int touchSlop;

    private float downX;
    private float downY;

    /**
     * 是否正在拖动
     */
    private boolean dragging;

    public DragHelper(@NonNull Context context, @NonNull Callback callback) {
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Feeds one touch event. Returns true while a drag is under way, and false for the event that
     * ends it.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    callback.onDown();
                }
                if (dragging) {
                    callback.onMove(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    callback.onUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    callback.onCancel();
                }
                break;
        }
        return dragging;
    }
}
