/*
 * A GridView that acts as a nested-scrolling child and, when shared ShopConfig settings allow it,
 * turns downward drags into a pull on a separate shared view. Every NestedScrollingChild method
 * delegates to one NestedScrollingChildHelper. onInterceptTouchEvent starts a vertical nested
 * scroll on a down event and stops it on up or cancel. onTouchEvent first runs the pull logic,
 * which moves ShopConfig's pullView in 6-pixel steps within 77dp and snaps it back on release.
 * Otherwise it hands the event to GridView on Lollipop and later; on older versions it offers each
 * move to the parent before and after the grid takes its share.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDNestedGridView extends GridView implements NestedScrollingChild {
    /**
     * Touch y used to compute each move's delta. It is lowered by whatever the parent reports, so
     * the next delta is measured in the shifted frame.
     */
    private int lastMotionY;
    /**
     * These output arrays are reused for every dispatch call, so no array is allocated per move.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private final NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Total vertical shift applied to incoming events since the last down. Both touch methods
     * reset it to 0 on each down.
     */
    private int nestedOffsetY;
    /**
     * 自定义GridView是否支持滑动
     */
    private boolean customScrollEnabled = false;
    /**
     * Start y of the current pull drag. 0 means no start is recorded, and the next event on the
     * pull path records one and is consumed.
     */
    private int touchStartY = 0;

    public JDNestedGridView(Context context) {
        super(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
    }

    public JDNestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
    }

    /**
     * 设置自定义GridView是否支持滑动
     */
    public final void setCustomScrollEnabled(boolean enabled) {
        // This only has an effect when ShopConfig's pullEnabled flag is also set in onTouchEvent.
        customScrollEnabled = enabled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Builds a log label from the action and y. Known actions map to names, pointer down and up
     * add the pointer index decoded from the action bits, and anything else prints the raw action
     * code.
     */
    private static String describeAction(MotionEvent ev) {
        String action;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                action = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                action = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                action = "ACTION_UP";
                break;
            case MotionEvent.ACTION_CANCEL:
                action = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                action = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                action = "ACTION_HOVER_MOVE";
                break;
            case MotionEvent.ACTION_SCROLL:
                action = "ACTION_SCROLL";
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                action = "ACTION_HOVER_ENTER";
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                action = "ACTION_HOVER_EXIT";
                break;
            default:
                // Example: action 0x105 gives index 1 and masked action 5, which is logged as
                // ACTION_POINTER_DOWN(1).
                int index = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        action = "ACTION_POINTER_DOWN(" + index + ")";
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        action = "ACTION_POINTER_UP(" + index + ")";
                        break;
                    default:
                        action = Integer.toString(ev.getAction());
                        break;
                }
        }
        return String.format("action:%s y:%f ", action, ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // GridView alone decides interception. The rest of this method only keeps the
        // nested-scroll state in step.
        boolean result = super.onInterceptTouchEvent(event);
        Log.d("JDNestedGridView",
                String.format("intercept:%s result:%b", describeAction(event), result));
        int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        int y = (int) event.getY();

        // The shift is applied after y is read, so lastMotionY keeps the unshifted value.
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 是否可以滑动
        boolean scrollEnabled = false;
        // The pull path runs only when this view's flag and ShopConfig.pullEnabled are both set.
        if (customScrollEnabled && ShopConfig.getInstance().pullEnabled) {
            // touchStartY为0时记录起始点
            if (touchStartY == 0) {
                // The first event with no recorded start only stores its y and is consumed, so
                // GridView never receives it.
                touchStartY = (int) event.getY();
                return true;
            } else {
                View recyclerView = ShopConfig.getInstance().pullView;
                if (recyclerView != null) {
                    // pullView is at or above its rest position here. A pull can start only when
                    // listOffset is not positive and the finger moves down.
                    if (recyclerView.getScrollY() >= 0) {
                        if (!(ShopConfig.getInstance().listOffset > 0)) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    touchStartY = (int) event.getY();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    int realGridViewMove = touchStartY - (int) event.getY();
                                    // 手指向下移动时开始下拉
                                    if (realGridViewMove < 0) {
                                        scrollEnabled = true;
                                    } else {
                                        // An upward move, or no move, carries the start point
                                        // along, so a later downward move is measured from the
                                        // newest position.
                                        touchStartY = (int) event.getY();
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // Release clears the start so the next gesture records a fresh
                                    // one.
                                    touchStartY = 0;
                                    break;
                            }
                        }
                    } else if (recyclerView.getScrollY() <= 0 && recyclerView.getScrollY() >= -DPIUtil.dip2px(77)) {
                        scrollEnabled = true;
                    }
                }
            }
        }

        // While a pull is active, every event is consumed here and GridView never sees it.
        if (scrollEnabled) {
            View recyclerView = ShopConfig.getInstance().pullView;
            if (recyclerView != null) {
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int realRecyclerViewMove = touchStartY - (int) event.getY();
                        // 误差大于10才会滑动
                        if (realRecyclerViewMove > 10 || realRecyclerViewMove < -10) {
                            int targetY = 0;
                            if (realRecyclerViewMove > 0) {
                                // Each step moves pullView 6 pixels whatever the drag length. On
                                // an upward drag the scroll is capped at 0. Example: scrollY -4
                                // plus 6 would give 2, so targetY becomes 4 and scrollY ends at 0.
                                targetY = 6;
                                if ((recyclerView.getScrollY() + targetY) > 0) {
                                    targetY = -recyclerView.getScrollY();
                                }
                                recyclerView.scrollBy(0, targetY);
                            } else if (realRecyclerViewMove < 0) {
                                // 下拉距离不超过77dp
                                targetY = 6;
                                // Example where 77dp is 231 px: scrollY -228 minus 6 is -234,
                                // which is past -231, so targetY becomes 231 - 228 = 3 and scrollY
                                // ends at -231.
                                if (recyclerView.getScrollY() - targetY < -DPIUtil.dip2px(77)) {
                                    targetY = DPIUtil.dip2px(77) + recyclerView.getScrollY();
                                }
                                recyclerView.scrollBy(0, -targetY);
                            }
                            // The start point resets only after a step, so small moves add up
                            // until they exceed 10 px.
                            touchStartY = (int) event.getY();
                            if (ShopConfig.getInstance().pullListener != null) {
                                ShopConfig.getInstance().pullListener.onPullScroll(recyclerView.getScrollY(), true);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStartY = 0;
                        if (ShopConfig.getInstance().pullListener != null) {
                            // The listener is told the pulled position before the reset and the
                            // rest position after it.
                            ShopConfig.getInstance().pullListener.onPullScroll(recyclerView.getScrollY(), false);
                        }
                        // 松手时复位
                        recyclerView.scrollBy(0, -recyclerView.getScrollY());
                        if (ShopConfig.getInstance().pullListener != null) {
                            ShopConfig.getInstance().pullListener.onPullScroll(recyclerView.getScrollY(), false);
                        }
                        if (ShopConfig.getInstance().resetListener != null) {
                            ShopConfig.getInstance().resetListener.onReset();
                        }
                        break;
                }
            }
            return true;
        }

        // On Lollipop and later, GridView's own touch handling is used. The manual nested dispatch
        // below runs only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onTouchEvent(event);
        }
        boolean result = false;
        // The copy also receives the accumulated shift below. Only the copy receives this move's
        // consumption and goes to super on MOVE.
        MotionEvent vtev = MotionEvent.obtain(event);

        int action = MotionEventCompat.getActionMasked(event);
        // A new gesture discards the shift left over from the previous one.
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        event.offsetLocation(0, nestedOffsetY);
        vtev.offsetLocation(0, nestedOffsetY);

        // Actions not listed here, such as ACTION_POINTER_UP, leave result false and never reach
        // GridView.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                Log.d("JDNestedGridView", "Down: " + event.getY());
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                Log.d("JDNestedGridView",
                        String.format("on Touch:%s result:%b", describeAction(event), result));
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                StringBuilder log = new StringBuilder();
                // A positive deltaY means the finger moved up.
                int deltaY = lastMotionY - y;
                log.append(String.format("deltaY:%d=%d-%d",deltaY, lastMotionY, y));
                // Cleared before each dispatch so values from an earlier move are not reused when
                // no parent responds.
                consumed[0] = 0;
                consumed[1] = 0;
                // The parent gets the first chance at the delta. The arrays are passed as offset,
                // then consumed, so offset[1] is subtracted from deltaY while consumed[1] shifts
                // vtev and nestedOffsetY.
                if (dispatchNestedPreScroll(0, deltaY, offset, consumed)) {
                    deltaY -= offset[1];
                    vtev.offsetLocation(0,consumed[1]);
                    nestedOffsetY += consumed[1];
                    log.append(String.format("-prescroll=%d", deltaY));
                }

                // Example: y 500 and consumed[1] 20 give lastMotionY 480, so the next delta is
                // measured from the shifted position.
                lastMotionY = y - consumed[1];
                log.append(String.format(",lastMotion:%d=%d-%d", lastMotionY,y, consumed[1]));

                if(deltaY!=0) {


                    // Adapter position is turned into a child index. If no item is under the
                    // touch, the middle visible child is used instead.
                    int pos = pointToPosition(x, y);

                    if (pos < 0) {
                        pos = getChildCount() / 2;
                    } else {
                        pos -= getFirstVisiblePosition();
                    }

                    View child = getChildAt(pos);

                    if (child != null) {
                        int consumedOutside = 0;
                        int consumedInside = 0;

                        // An upward finger move is all kept by the grid, and so is a downward move
                        // when rows above are scrolled out. At the top row, only the part that
                        // reveals the first child counts. Example: getTop() -30 and deltaY -50
                        // give consumedInside -30, with -20 left for the parent. If getTop() is 0
                        // or more, the parent gets it all.
                        if (deltaY > 0) {
                            consumedInside = deltaY;
                        } else if (this.getFirstVisiblePosition() > 0) {
                            consumedInside = deltaY;
                        } else if (this.getFirstVisiblePosition() == 0) {
                            View first = getChildAt(0);
                            if (first.getTop() < 0) {
                                consumedInside = Math.max(deltaY, first.getTop());
                            }
                        }

                        // The parent receives the remainder. What it reports is taken off
                        // lastMotionY and added to vtev and nestedOffsetY.
                        if (dispatchNestedScroll(0, consumedInside, 0, deltaY - consumedInside, consumed)) {
                            consumedOutside = consumed[1];
                            lastMotionY -= consumedOutside;
                            log.append(String.format(" -%d=%d", consumedOutside, lastMotionY));
                            vtev.offsetLocation(0, consumedOutside);
                            nestedOffsetY += consumedOutside;
                        }

                        log.append(String.format(" consume:[%d,%d]", consumedInside, deltaY - consumedInside));
                    }
                    // GridView scrolls with the shifted copy, not the original event.
                    result = super.onTouchEvent(vtev);

                    Log.d("JDNestedGridView", "Move: " + vtev.getY() + " " + log.toString());
                }else{
                    Log.d("JDNestedGridView", "Move: " + log.toString());
                }
                break;
        }
        // The copy is obtained for every action, so it is recycled on every path.
        vtev.recycle();

        return result;
    }

}
