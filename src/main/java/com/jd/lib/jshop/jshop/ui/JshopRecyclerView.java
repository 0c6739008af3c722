/*
 * Lets a list pass vertical drags to ShopConfig.scrollTarget while interceptEnabled is set.
 * onInterceptTouchEvent opens and closes a nested scroll around each gesture. onTouchEvent decides
 * for each event whether the drag moves the header or the list, and lastTouchY is the only state
 * it keeps between events, with 0 meaning no touch recorded. Header moves go in 6px steps clamped
 * between 0 and -77dp, and ShopConfig's scrollListener and scrollEndListener are told of each move
 * and of the end.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Hands vertical drags to a shared header view, ShopConfig.scrollTarget, which can be pulled down by up
 * to 77dp and snaps back on release.
 */
public class JshopRecyclerView extends RecyclerView {

    /**
     * Y of the event that last started tracking or moved the header; 0 means none, and up or
     * cancel resets it to 0.
     */
    private int lastTouchY = 0;
    /**
     * Off by default; while false, every event after the nested-scroll start goes straight to
     * RecyclerView's own handling.
     */
    private boolean interceptEnabled = false;

    public JshopRecyclerView(Context context) {
        super(context);
    }

    public JshopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setInterceptEnabled(boolean b) {
        interceptEnabled = b;
    }

    /**
     * 拦截处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The parent's decision is returned unchanged; this override only brackets the gesture
        // with a vertical nested scroll.
        boolean interceptTouchEvent = super.onInterceptTouchEvent(e);
        switch (MotionEventCompat.getActionMasked(e)) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 开始纵向嵌套滚动
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            default:
                break;
        }
        return interceptTouchEvent;
    }

    /**
     * 滚动处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 每次滚动的步长
        int gap = 6;

        // The first event after a reset, whatever its action, only records its Y and is consumed,
        // so no offset is computed from a stale start.
        if (interceptEnabled && lastTouchY == 0) {
            lastTouchY = (int) e.getY();
            return true;
        } else {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // 向上或者向下 滚动
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    break;
                default:
                    break;
            }
            if (interceptEnabled) {
                boolean innterInterceptEnabled = false;

                float productHeaderTop = ShopConfig.getInstance().dragDelta;

                View topView = ShopConfig.getInstance().scrollTarget;
                if (topView != null) {
                    // With scrollY at 0 or above and no drag delta, a downward finger move
                    // (yOffset below 0) starts moving the header; an upward move only updates
                    // lastTouchY and the list scrolls normally.
                    if (topView.getScrollY() >= 0) {
                        if (!(productHeaderTop > 0)) {
                            switch (MotionEventCompat.getActionMasked(e)) {
                                case MotionEvent.ACTION_DOWN:
                                    lastTouchY = (int) e.getY();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    int currentY = (int) e.getY();
                                    int yOffset = lastTouchY - currentY;
                                    if (yOffset < 0) {
                                        innterInterceptEnabled = true;
                                    } else {
                                        lastTouchY = (int) e.getY();
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    lastTouchY = 0;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Once the header is pulled down within the 77dp range, every event is
                        // sent to the header.
                        if (topView.getScrollY() <= 0 && (topView.getScrollY() >= -DPIUtil.dip2px(77))) {
                            innterInterceptEnabled = true;
                        }
                    }
                }

                if (innterInterceptEnabled) {
                    View view = ShopConfig.getInstance().scrollTarget;
                    if (view != null) {
                        switch (MotionEventCompat.getActionMasked(e)) {
                            case MotionEvent.ACTION_DOWN:
                                lastTouchY = (int) e.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int currentY = (int) e.getY();
                                int yOffset = lastTouchY - currentY;
                                // Moves of 10px or less are ignored without updating lastTouchY,
                                // so small moves add up until they pass the threshold.
                                if (yOffset > 10 || yOffset < -10) {
                                    if (yOffset > 0) {
                                        // Finger moving up: scroll 6px toward 0, capped at 0; at
                                        // -4 the step is 4 instead of 6, ending at 0.
                                        view.scrollBy(0, view.getScrollY() + gap > 0 ? -view.getScrollY() : gap);
                                    } else if (yOffset < 0) {
                                        // Finger moving down: scroll 6px further negative, capped
                                        // at -77dp; at density 1 and -75 the step is -2, ending at
                                        // -77.
                                        view.scrollBy(0, -(view.getScrollY() - gap < -DPIUtil.dip2px(77) ? view.getScrollY() + DPIUtil.dip2px(77) : gap));
                                    }
                                    lastTouchY = (int) e.getY();
                                    if (ShopConfig.getInstance().scrollListener != null) {
                                        ShopConfig.getInstance().scrollListener.onScroll(view.getScrollY(), true);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                lastTouchY = 0;
                                // A cancel is no release: the listener hears only the snap back.
                                if (ShopConfig.getInstance().scrollListener != null
                                        && MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_UP) {
                                    ShopConfig.getInstance().scrollListener.onScroll(view.getScrollY(), false);
                                }
                                // Release returns the header to 0; the listeners are told after
                                // the move.
                                view.scrollBy(0, -view.getScrollY());
                                if (ShopConfig.getInstance().scrollListener != null) {
                                    ShopConfig.getInstance().scrollListener.onScroll(view.getScrollY(), false);
                                }
                                if (ShopConfig.getInstance().scrollEndListener != null) {
                                    ShopConfig.getInstance().scrollEndListener.onScrollEnd();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Consumed so RecyclerView does not also scroll its list during the same
                    // event.
                    return true;
                }
            }
            // Events not claimed for the header fall through to normal list scrolling.
            return super.onTouchEvent(e);
        }
    }
}
