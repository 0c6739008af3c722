/*
 * Lets the user drag a view inside a fixed parent area, keeping it within the left, right and top
 * edges and above a bottom limit, and on release snaps it to whichever side holds its center. The
 * snapped bounds are written into the activity's sizes array, which LayoutRestoreListener reads to
 * put the view back after later layout passes.
 */
package com.jd.lib.jshop;

import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.jshop.template.ui.JShopFloatingEventLayout;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 拖动浮层，抬起时贴靠左右边缘
 */
final class DragTouchListener implements JShopFloatingEventLayout.TouchDispatchListener {
    final JShopActivityActivity activity;
    /**
     * Raw screen coordinates of the previous event; each move shifts the view by the distance
     * travelled since these.
     */
    int lastX;
    int lastY;
    int downX;
    int downY;
    /**
     * Bounds fixed at construction and used for all clamping; they are not re-read if the parent
     * changes size.
     */
    final int parentWidth;
    final int parentHeight;

    DragTouchListener(JShopActivityActivity self, int width, int height) {
        activity = self;
        parentWidth = width;
        parentHeight = height;
    }

    /**
     * Always returns true, so every touch on the layout is consumed here. Actions other than down,
     * move and up are ignored.
     */
    @Override
    public final boolean onDispatchTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = (int) event.getRawY();
                lastX = downX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are relative to the screen, so they don't shift as the view
                // itself moves and the view follows the finger.
                int deltaX = (int) event.getRawX() - lastX;
                int deltaY = (int) event.getRawY() - lastY;
                int left = v.getLeft() + deltaX;
                int top = v.getTop() + deltaY;
                int right = v.getRight() + deltaX;
                int bottom = v.getBottom() + deltaY;

                // When an edge crosses a limit it is pinned and the opposite edge is recomputed
                // from the view's size, so the view never shrinks while clamped.
                if (left < 0) {
                    left = 0;
                    right = 0 + v.getWidth();
                }
                if (right > parentWidth) {
                    right = parentWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = 0 + v.getHeight();
                }
                // Bottom limit is parent height minus status bar height minus half of 91 dp in
                // pixels, with integer division; if parentHeight is 1920, the status bar 60 and
                // dip2px(91) 273, the limit is 1920 - 60 - 136 = 1724.
                if (bottom > parentHeight - activity.statusBarHeight - (DPIUtil.dip2px(91.0f) / 2)) {
                    bottom = parentHeight - activity.statusBarHeight - (DPIUtil.dip2px(91.0f) / 2);
                    top = bottom - v.getHeight();
                }
                // layout() moves the view directly without touching its LayoutParams, so a later
                // layout pass can put it back.
                v.layout(left, top, right, bottom);
                // Reset so the next move applies only the distance since this event.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The last delta since the final move is added, then the view's center is compared
                // with half the parent width; with parentWidth 1080, left 600 and right 800 the
                // center is 700, not below 540, so it snaps right to 880..1080.
                int deltaX2 = (int) event.getRawX() - lastX;
                int deltaY2 = (int) event.getRawY() - lastY;
                int left2 = v.getLeft() + deltaX2;
                int top2 = v.getTop() + deltaY2;
                if ((left2 + v.getRight() + deltaX2) / 2 < parentWidth / 2) {
                    activity.sizes[0] = 0;
                    activity.sizes[1] = top2;
                    activity.sizes[2] = v.getWidth();
                    activity.sizes[3] = top2 + v.getHeight();
                } else {
                    activity.sizes[0] = parentWidth - v.getWidth();
                    activity.sizes[1] = top2;
                    activity.sizes[2] = parentWidth;
                    activity.sizes[3] = top2 + v.getHeight();
                }
                // The snapped bounds stored in sizes are applied here, the same values
                // LayoutRestoreListener re-applies.
                v.layout(activity.sizes[0], activity.sizes[1], activity.sizes[2], activity.sizes[3]);
                break;
        }
        return true;
    }
}
