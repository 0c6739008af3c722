/*
 * Lets the user drag the float view with a finger and snaps it to the nearer side edge on release.
 * ACTION_DOWN records the start and last raw positions. Each ACTION_MOVE shifts the view by the
 * delta since the last event, keeping it inside the screen and above the bottom margin. ACTION_UP
 * writes the snapped bounds into the activity's floatViewBounds, which FloatViewLayoutListener
 * reapplies after later layout passes, and a release close to the start counts as a click.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.sdk.utils.DPIUtil;

/**
 * Touch listener for dragging the floating view
 */
final class FloatViewTouchListener implements View.OnTouchListener {

    /**
     * Raw screen coordinates: start comes from ACTION_DOWN and is used for click detection; last
     * is the previous event and gives the per-move delta.
     */
    int lastRawX, lastRawY, startRawX, startRawY;
    final JShopBaseMainActivity activity;
    /**
     * Screen size passed in at construction, used as the drag limits.
     */
    final int screenWidth;
    final int screenHeight;

    FloatViewTouchListener(JShopBaseMainActivity activity, int screenWidth, int screenHeight) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = (int) event.getRawX();
                startRawY = (int) event.getRawY();
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view itself moves, which would shift any
                // coordinates relative to it.
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;

                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each clamp keeps the width or height: if left becomes -12 on a 100 px wide view,
                // left becomes 0 and right 100.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                // The bottom limit is the screen height minus floatViewBottomMargin; with 1920 and
                // 150 the bottom edge stops at 1770.
                if (bottom > (screenHeight - activity.floatViewBottomMargin)) {
                    bottom = (screenHeight - activity.floatViewBottomMargin);
                    top = bottom - v.getHeight();
                }

                v.layout(left, top, right, bottom);
                // Updated after the layout so the next MOVE delta is measured from this event.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                dx = (int) event.getRawX() - lastRawX;
                dy = (int) event.getRawY() - lastRawY;
                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                right = v.getRight() + dx;
                bottom = v.getBottom() + dy;
                // Snap to the nearer screen edge
                if ((left + right) / 2 < screenWidth / 2) {
                    activity.floatViewBounds[0] = 0;
                    activity.floatViewBounds[1] = top;
                    activity.floatViewBounds[2] = v.getWidth();
                    activity.floatViewBounds[3] = top + v.getHeight();
                } else {
                    activity.floatViewBounds[0] = screenWidth - v.getWidth();
                    activity.floatViewBounds[1] = top;
                    activity.floatViewBounds[2] = screenWidth;
                    activity.floatViewBounds[3] = top + v.getHeight();
                }

                v.layout(activity.floatViewBounds[0], activity.floatViewBounds[1],
                        activity.floatViewBounds[2], activity.floatViewBounds[3]);

                // Treat a short movement as a click
                if (Math.abs(startRawX - (int) event.getRawX()) <= DPIUtil.dip2px(5)
                        && Math.abs(startRawY - (int) event.getRawY()) <= DPIUtil.dip2px(5)) {
                    activity.onFloatViewClicked();
                }

                break;
        }

        // Returning true for every event keeps this listener receiving the whole gesture.
        return true;
    }
}
