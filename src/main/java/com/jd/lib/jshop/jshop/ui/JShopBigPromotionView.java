/*
 * Decides, gesture by gesture, whether vertical touches go to its children, to an outside scroll
 * target, or to a nested-scrolling parent. onInterceptTouchEvent reads colorScale and scrollTarget
 * from the ShopConfig singleton, together with pendingOffset, to choose whether to take a gesture.
 * onTouchEvent then either drags scrollTarget between 0 and -77 dp in small steps and snaps it
 * back on release while notifying ShopConfig's listeners, or runs a drag that reports movement
 * through NestedScrollingChildHelper. Both methods share the y trackers and nestedYOffset, which
 * is cleared only in onInterceptTouchEvent on ACTION_DOWN.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;

public class JShopBigPromotionView extends LinearLayout implements NestedScrollingChild {

    /**
     * Set from outside. Any value above zero makes interception return false once colorScale
     * reaches 1, and keeps onTouchEvent off the scroll-target branch.
     */
    private int pendingOffset = 0;
    /**
     * Y of the last event handled by onTouchEvent's scroll-target paths. 0 means no gesture is in
     * progress, so an event exactly at y 0 also counts as the start of one.
     */
    private int interceptLastY = 0;
    /**
     * Gates both the first-event capture and the scroll-target branch of onTouchEvent; false by
     * default.
     */
    private boolean touchEnabled = false;

    private Context context;
    private final NestedScrollingChildHelper nestedHelper;
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Sum of the window offsets a nested parent reported during the current gesture. It is added
     * to each intercepted event's location.
     */
    private int nestedYOffset;
    /**
     * Last y seen by the intercept MOVE check while colorScale is at least 1; reset to 0 on UP and
     * CANCEL.
     */
    private int lastDragY = 0;


    public JShopBigPromotionView(@NonNull Context context) {
        super(context);
        this.context = context;

        nestedHelper = new NestedScrollingChildHelper(this);

        // The helper must exist before this call, since the overridden setNestedScrollingEnabled
        // forwards to it and would otherwise throw NullPointerException.
        setNestedScrollingEnabled(true);
    }

    public JShopBigPromotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        nestedHelper = new NestedScrollingChildHelper(this);

        setNestedScrollingEnabled(true);
    }

    public final void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public final void setPendingOffset(int offset) {
        pendingOffset = offset;
    }


    /**
     * This and the NestedScrollingChild methods below only forward to nestedHelper, which finds
     * and keeps a cooperating parent in startNestedScroll and drops it in stopNestedScroll.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        Log.d("JShopBigPromotionView", String.format(" onInterceptTouchEvent , result : %b ", result));
        final int action = MotionEventCompat.getActionMasked(ev);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        // y is read before the shift. Only UP, CANCEL and MOVE re-read it afterwards, so on DOWN
        // and POINTER_DOWN downY holds the unshifted value.
        int y = (int) ev.getY();
        ev.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("JShopBigPromotionView", " action down , y = " + ev.getY());
                downY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                y = (int) ev.getY();
                Log.d("JShopBigPromotionView", " action up , y = " + ev.getY());
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                y = (int) ev.getY();
                Log.d("JShopBigPromotionView", " action move , y = " + ev.getY());

                break;
        }

        float mColorps = ShopConfig.getInstance().colorScale;

        // On a DOWN, y always equals downY. So while colorScale is below 1, the DOWN is left to
        // the children and any later event at a different y is taken.
        if (y == downY && mColorps < 1.0f) {
            result = false;
        } else {
            if (mColorps < 1.0f) {
                result = true;
            }
            if (mColorps >= 1.0f) {
                // From here colorScale is at least 1. A positive pendingOffset or a missing
                // scrollTarget leaves the gesture to the children.
                if (pendingOffset > 0) {
                    result = false;
                } else {
                    float colorscale = ShopConfig.getInstance().colorScale;
                    View scrollView = ShopConfig.getInstance().scrollTarget;
                    if (scrollView != null) {
                        // With the target's scrollY at 0 or more, only a downward finger move is
                        // taken. For example, lastDragY 300 and a MOVE at 320 give yDiff -20, so
                        // the gesture is intercepted and lastDragY stays 300.
                        if (scrollView.getScrollY() >= 0) {
                            if (colorscale < 1.0f) {
                                result = true;
                            } else {
                                switch (MotionEventCompat.getActionMasked(ev)) {
                                    case MotionEvent.ACTION_DOWN:
                                        lastDragY = (int) ev.getY();
                                        result = false;
                                        break;

                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        lastDragY = 0;
                                        result = false;
                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        int yDiff = lastDragY - (int) ev.getY();
                                        if (yDiff < 0) {
                                            result = true;
                                            break;
                                        }
                                        lastDragY = (int) ev.getY();
                                        result = false;
                                        break;

                                    default:
                                        result = false;
                                        break;
                                }
                            }
                        } else if (scrollView.getScrollY() <= 0 && scrollView.getScrollY() >= -DPIUtil.dip2px(77.0f)) {
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            }
        }
        Log.d("JShopBigPromotionView"," onInterceptTouchEvent , result = " + result + " , mColorps == " + mColorps);
        return result;
    }

    private boolean isBeingDragged;
    /**
     * Y rounded with +0.5f for the nested-drag path; it is also set on DOWN in the scroll-target
     * check.
     */
    private int lastTouchY;
    private int touchSlop = -1;
    private final int[] nestedOffsets = new int[2];

    // 按下的y值
    private int downY;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(
                "JShopBigPromotionView",
                "  === onTouchEvent ===   ");

        // 手指没移动，还是按下状态
        if (touchEnabled && interceptLastY == 0) {
            // The first event after a reset is consumed only to seed interceptLastY, which the
            // branches below reset to 0 on UP and CANCEL.
            interceptLastY = (int) ev.getY();
            return true;
        }

        boolean v = false;
        // This branch applies only with touch enabled and no pending offset. A target at scrollY 0
        // or more is taken only when colorScale is 0 or less and the finger moves down; a target
        // pulled between 0 and -77 dp is always taken.
        if (touchEnabled && pendingOffset <= 0) {
            float mColorps = ShopConfig.getInstance().colorScale;
            View mScrollView = ShopConfig.getInstance().scrollTarget;
            if (mScrollView != null) {
                if (mScrollView.getScrollY() >= 0) {
                    if (mColorps > 0) {
                       v = false;
                    } else {
                        switch (MotionEventCompat.getActionMasked(ev)) {
                            // 第一次接到事件，手指按下
                            case MotionEvent.ACTION_DOWN:
                                // 记录下手指执行的坐标
                                lastTouchY = (int) (ev.getY() + 0.5f);
                                Log.d(
                                        "JShopBigPromotionView",
                                        "checkHandleOtherTouch, ACTION_DOWN, mLastTouchY == " + lastTouchY);
                                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                                interceptLastY = (int) ev.getY();
                                v = false;
                                break;
                                // 接下来继续移动
                            case MotionEvent.ACTION_MOVE:
                                // yDiff below zero means the finger moved down since
                                // interceptLastY. interceptLastY is then kept, so the handling
                                // below measures from the same point.
                                int yDiff = interceptLastY - (int) ev.getY();
                                if (yDiff < 0) {
                                    // 手指继续往前的事件，下滑
                                    v = true;
                                    break;
                                }
                                interceptLastY = (int) ev.getY();
                                v = false;
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                interceptLastY = 0;
                                v = false;
                                break;
                            default:
                                v = false;
                                break;
                        }
                    }
                } else if (mScrollView.getScrollY() <= 0 && mScrollView.getScrollY() >= -DPIUtil.dip2px(77.0f)) {
                    v = true;
                } else {
                    v = false;
                }
            } else
                v = false;
        }

        // Returns true whenever v is set, even with no scrollTarget, so the event never reaches
        // the nested drag below.
        if(v) {
            View resultView = ShopConfig.getInstance().scrollTarget;
            boolean result = resultView != null;
            if (result) {
                switch (MotionEventCompat.getActionMasked(ev)) {
                    case MotionEvent.ACTION_DOWN:
                        interceptLastY = (int) ev.getY();
                        Log.d("JShopBigPromotionView",
                                "handleTouchEvent, ACTION_DOWN, mLastTouchY == " + lastTouchY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        interceptLastY = 0;
                        // A cancel is no release: the listener hears only the snap back.
                        if (ShopConfig.getInstance().scrollListener != null
                                && MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP) {
                            ShopConfig.getInstance().scrollListener.onScroll(resultView.getScrollY(), false);
                        }
                        // Scrolling by -scrollY returns the target to exactly 0 from any offset.
                        // The scroll listener and then the end listener are told afterwards, in
                        // that order.
                        resultView.scrollBy(0, -resultView.getScrollY());
                        if (ShopConfig.getInstance().scrollListener != null) {
                            ShopConfig.getInstance().scrollListener.onScroll(resultView.getScrollY(), false);
                        }
                        if (ShopConfig.getInstance().scrollEndListener != null) {
                            ShopConfig.getInstance().scrollEndListener.onScrollEnd();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = interceptLastY - (int) ev.getY();
                        Log.d("JShopBigPromotionView", " handle other touch , dy = " + x);
                        // Moves of 10 px or less either way are ignored and interceptLastY is not
                        // updated, so small moves add up until one crosses this dead zone.
                        if (x <= 10 && x >= -10) {
                            break;
                        }

                        // Each step moves the target at most 6 px, clamped to [-L, 0] with L as 77
                        // dp in px. Finger up from scrollY -4 gives -4+6 > 0, so it scrolls by 4
                        // to land on 0. Finger down from -197 with L 200 gives -203 < -200, so it
                        // scrolls by -3 to land on -200.
                        if (x > 0) {
                            resultView.scrollBy(0, resultView.getScrollY() + 6 > 0 ? -resultView.getScrollY() : 6);
                        } else if (x < 0) {
                            resultView.scrollBy(0, -(resultView.getScrollY() - 6 < -DPIUtil.dip2px(77.0f) ? resultView.getScrollY() + DPIUtil.dip2px(77.0f) : 6));
                        }

                        // Each step re-bases interceptLastY, so the next step needs another move
                        // of more than 10 px.
                        interceptLastY = (int) ev.getY();
                        if (ShopConfig.getInstance().scrollListener != null) {
                            ShopConfig.getInstance().scrollListener.onScroll(resultView.getScrollY(), true);
                        }
                        break;
                }
            }
            return true;
        }

        // From here the standard nested drag runs. startNestedScroll is called on every event, and
        // the helper returns at once when a parent is already engaged.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);

        if (touchSlop < 0) {
            // Read once and cached; -1 marks it as not yet read.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            nestedOffsets[1] = 0;
            nestedOffsets[0] = 0;
        }

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // 记录下手指执行的坐标
                lastTouchY = (int) (ev.getY() + 0.5f);
                Log.d("JShopBigPromotionView",
                        "testTouchEvent, ACTION_DOWN, mLastTouchY == " + lastTouchY);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("touch ",""+ev.getY());
                int y = (int) ev.getY();
                Log.d("JShopBigPromotionView",
                        " mLastTouchY == "
                                + lastTouchY
                                + " , y == "
                                + y
                                + " , mTouchSlop == "
                                + touchSlop);
                // dy is positive when the finger moves up. The parent may consume part of it
                // first, and its window shift is added to the event and to nestedYOffset.
                int dy = lastTouchY - y;
                // Zeroing the offsets first stops scrollOffset[1] from carrying a value from an
                // earlier event when no parent writes a new one.
                scrollOffset[1] = scrollOffset[0] = 0;

                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    ev.offsetLocation(0.0f, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                // 有没有滑动了
                if (!isBeingDragged && Math.abs(dy) > touchSlop) {
                    // 外部scrollview不能拦截滑动事件
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // 滑动了
                    isBeingDragged = true;
                    // The slop is taken off toward zero so the drag starts without a jump: with
                    // slop 8, dy 20 becomes 12 and dy -20 becomes -12.
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }

                // 如果滑动了
                if (isBeingDragged) {
                    Log.d(
                            "JShopBigPromotionView",
                            " === mIsBeingDragged === ");
                    Log.d(
                            "JShopBigPromotionView",
                            " getScrollY() == "
                                    + getScrollY());
                    Log.d(
                            "JShopBigPromotionView", " dy == " + dy);
                    Log.d(
                            "JShopBigPromotionView",
                            " mNestedOffsets[1] == "
                                    + nestedOffsets[1]);
                    Log.d(
                            "JShopBigPromotionView",
                            " mScrollConsumed[1] == "
                                    + scrollConsumed[1]);
                    // lastTouchY follows the finger minus any shift the parent applied, so the
                    // next dy is measured in the moved frame.
                    lastTouchY = y - scrollOffset[1];

                    // getScrollY() is reported as consumed and the rest of dy as unconsumed,
                    // letting the parent scroll what remains. Any new window offset is folded in
                    // the same way as for the pre-scroll.
                    int oldY = getScrollY();

                    // 手指滑动
                    if (dispatchNestedScroll(
                            0, oldY, 0, dy - oldY, scrollOffset)) {
                        lastTouchY -= scrollOffset[1];
                        ev.offsetLocation(0, scrollOffset[1]);
                        nestedYOffset += scrollOffset[1];
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag resets isBeingDragged, so the next gesture must pass the slop
                // again.
                isBeingDragged = false;
                stopNestedScroll();
        }

        return true;
    }
}
