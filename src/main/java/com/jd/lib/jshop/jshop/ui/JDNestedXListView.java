/*
 * Extends XListView so it can act as a nested-scrolling child and, on shop pages, drag a shared
 * header view before the list itself scrolls. The NestedScrollingChild methods forward to one
 * NestedScrollingChildHelper, and onInterceptTouchEvent starts a vertical nested scroll on down
 * and stops it on up or cancel. onTouchEvent first reads the ShopConfig singleton, whose pullView,
 * listOffset and listeners are shared state: while the header is in its 0 to -77 dp range, the
 * gesture moves the header in 6 px steps. Otherwise API 21 and up use the list's own handling, and
 * older levels split each move between the list and the nested parent by hand.
 */
package com.jd.lib.jshop.jshop.ui;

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

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDNestedXListView extends XListView implements NestedScrollingChild {
    /**
     * The NestedScrollingChild overrides forward to this helper, which tracks the parent that
     * accepted the current nested scroll.
     */
    private final NestedScrollingChildHelper childHelper;
    /**
     * This array and scrollOffset below are reused for each move instead of allocating; index 1
     * holds the vertical value read back after each dispatch.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    /**
     * Y of the last handled move in the pre-21 nested path, adjusted by what the parent reported,
     * so the next delta is measured from the shifted position.
     */
    private int lastMotionY;
    /**
     * Running sum of vertical shifts applied to incoming events during one gesture; reset to 0 on
     * each down.
     */
    private int nestedOffsetY;
    /**
     * Off by default; header dragging is tried only when this is set and ShopConfig.pullEnabled is
     * also true.
     */
    private boolean detailScrollEnabled = false;

    /**
     * Last Y used for header dragging; 0 is the reset value written on up or cancel.
     */
    private int lastTouchY2 = 0;

    public final void setDetailScrollEnabled(boolean enabled) {
        detailScrollEnabled = enabled;
    }

    public JDNestedXListView(Context context) {
        super(context);
        /*Sets the over-scroll mode for this view.
          The result will be one of OVER_SCROLL_ALWAYS (default), OVER_SCROLL_IF_CONTENT_SCROLLS (allow over-scrolling only if the view content is larger than the container),
          or OVER_SCROLL_NEVER.*/
        setOverScrollMode(OVER_SCROLL_NEVER);
        this.childHelper = new NestedScrollingChildHelper(this);
    }

    public JDNestedXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*Sets the over-scroll mode for this view.
          The result will be one of OVER_SCROLL_ALWAYS (default), OVER_SCROLL_IF_CONTENT_SCROLLS (allow over-scrolling only if the view content is larger than the container),
          or OVER_SCROLL_NEVER.*/
        setOverScrollMode(OVER_SCROLL_NEVER);
        this.childHelper = new NestedScrollingChildHelper(this);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Builds a log string for an event and is used only by the Log.d calls. Actions not listed
     * fall into the default branch, which decodes pointer actions: getAction() 0x0105 gives index
     * (0x0105 & 0xff00) >> 8 = 1 and masked action 5, printed as ACTION_POINTER_DOWN(1).
     */
    private static String describeAction(MotionEvent ev) {
        String action;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                action = "ACTION_DOWN";
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                action = "ACTION_MOVE";
                break;
            }
            case MotionEvent.ACTION_UP: {
                action = "ACTION_UP";
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                action = "ACTION_CANCEL";
                break;
            }
            case MotionEvent.ACTION_OUTSIDE: {
                action = "ACTION_OUTSIDE";
                break;
            }
            case MotionEvent.ACTION_HOVER_ENTER: {
                action = "ACTION_HOVER_ENTER";
                break;
            }
            case MotionEvent.ACTION_HOVER_MOVE: {
                action = "ACTION_HOVER_MOVE";
                break;
            }
            case MotionEvent.ACTION_HOVER_EXIT: {
                action = "ACTION_HOVER_EXIT";
                break;
            }
            case MotionEvent.ACTION_SCROLL: {
                action = "ACTION_SCROLL";
                break;
            }
            default: {
                int msk = ev.getAction();
                int index = (msk & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                switch (msk & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        action = "ACTION_POINTER_DOWN(" + index + ")";
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        action = "ACTION_POINTER_UP(" + index + ")";
                        break;
                    default:
                        action = Integer.toString(ev.getAction());
                }
                break;
            }
        }
        return String.format("action:%s y:%f ", action, ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The parent's decision is returned unchanged; the rest only updates nested-scroll
        // bookkeeping.
        final boolean result = super.onInterceptTouchEvent(ev);
        Log.d("JDNestedXListView", String.format("intercept:%s result:%b", describeAction(ev), result));
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated nested shift.
            nestedOffsetY = 0;
        }
        // Raw Y is read before the offset below, so lastMotionY stores an unshifted value.
        int y = (int) ev.getY();
        // Shifts the event by the nested offset built up so far in this gesture.
        ev.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                stopNestedScroll();
                break;
            }
            case MotionEvent.ACTION_DOWN:
            // A second pointer going down also resets lastMotionY from getY() and requests
            // vertical nested scrolling again.
            case MotionEvent.ACTION_POINTER_DOWN: {
                lastMotionY = y;
                //支持嵌套NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);//支持垂直方向的滚动处理，即只处理MOVE事件中的Y方向的偏移
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset records its Y; unless it is a down it is consumed without
        // action. If that event's Y truncates to 0, the next event is swallowed as well.
        if (lastTouchY2 == 0) {
            lastTouchY2 = (int) ev.getY();
            if (MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_DOWN) {
                return true;
            }
        }

        // When this ends up true the header takes the event and the method returns before the list
        // sees it.
        boolean shopDetailScroll = false;

        //有二级页面并且分离之前进行拦截
        if (detailScrollEnabled && ShopConfig.getInstance().pullEnabled) {
            // A positive listOffset skips the down-drag check below, leaving the event to the
            // list.
            float shopDetailOffset = ShopConfig.getInstance().listOffset;
            View view = ShopConfig.getInstance().pullView;

            if (view != null) {
                // Header at 0 or scrolled up: only a downward finger move (deltaY < 0) is taken
                // for the header, while other moves record the new Y and fall through to the list.
                if (view.getScrollY() >= 0) {

                    if (!(shopDetailOffset > 0)) {
                        shopDetailScroll = false;
                        int action = MotionEventCompat.getActionMasked(ev);
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                lastTouchY2 = (int) ev.getY();
                                shopDetailScroll = false;
                                break;

                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                lastTouchY2 = 0;
                                shopDetailScroll = false;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int deltaY = lastTouchY2 - (int) ev.getY();
                                if (deltaY < 0) {//向下滑，拦截
                                    shopDetailScroll = true;
                                } else {//不拦截，记录当前位置
                                    lastTouchY2 = (int) ev.getY();
                                    shopDetailScroll = false;
                                }
                                break;

                        }
                    } else {//二级页面已经分离，不进行拦截
                        shopDetailScroll = false;
                    }
                } else if (view.getScrollY() <= 0 && view.getScrollY() >= -DPIUtil.dip2px(77)) {
                    shopDetailScroll = true;
                } else {//不拦截，后面有可能有二级页面
                    shopDetailScroll = false;
                }
            }

            //在二级页面分离之前要对touch事件拦截；如果进入的店铺无二级页面也不拦截
            if (shopDetailScroll) {
                View shopHeadRl = ShopConfig.getInstance().pullView;
                if (shopHeadRl != null) {
                    int action = MotionEventCompat.getActionMasked(ev);

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchY2 = (int) ev.getY();
                            break;
                        // ACTION_UP and ACTION_CANCEL snap the head back to 0: listeners first
                        // hear the pre-reset scroll, then the reset value, then the reset callback.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                        {
                            lastTouchY2 = 0;
                            if (ShopConfig.getInstance().pullListener != null) {
                                ShopConfig.getInstance().pullListener.onPullScroll(shopHeadRl.getScrollY(), false);
                            }
                            //头部复位
                            shopHeadRl.scrollBy(0, -shopHeadRl.getScrollY());

                            if (ShopConfig.getInstance().pullListener != null) {
                                ShopConfig.getInstance().pullListener.onPullScroll(shopHeadRl.getScrollY(), false);
                            }
                            if (ShopConfig.getInstance().resetListener != null) {
                                ShopConfig.getInstance().resetListener.onReset();
                            }

                            break;
                        }
                        case MotionEvent.ACTION_MOVE:
                            // Moves within 10 px of the last recorded Y are ignored and
                            // lastTouchY2 is kept, so small moves add up until one exceeds the
                            // threshold.
                            int deltaY = lastTouchY2 - (int) ev.getY();
                            int dy = Math.abs(deltaY);

                            if (dy > 10 || dy < -10) {
                                //向上滑
                                if (deltaY > 0) {
                                    // Finger moved up, so the header scrolls 6 px back toward 0
                                    // but never past it; scrollY -4 gives -4 + 6 = 2 > 0, so
                                    // offsetY becomes 4 and scrollY lands on 0.
                                    int offsetY = 6;
                                    if ((shopHeadRl.getScrollY() + offsetY) > 0) {
                                        offsetY = -shopHeadRl.getScrollY();
                                    }
                                    shopHeadRl.scrollBy(0, offsetY);
                                } else if (deltaY < 0) {
                                    //向下滑
                                    int offsetY = 6;
                                    if ((shopHeadRl.getScrollY() - offsetY) < -DPIUtil.dip2px(77)) {
                                        offsetY = shopHeadRl.getScrollY() + DPIUtil.dip2px(77);
                                    }
                                    shopHeadRl.scrollBy(0, -offsetY);
                                }
                                lastTouchY2 = (int) ev.getY();
                                // Drag steps report with true, while the release path reports
                                // false.
                                if (ShopConfig.getInstance().pullListener != null) {
                                    ShopConfig.getInstance().pullListener.onPullScroll(shopHeadRl.getScrollY(), true);
                                }
                            }
                            break;
                    }
                }
                return true;//拦截；如果没有二级页面或者分离了就不拦截，touch事件还需要处理
            }
        }
        boolean result = false;
        int apilevel = android.os.Build.VERSION.SDK_INT;//有平台差异，兼容不好

        // From API 21 the list's own touch handling is used; the manual nested-scroll dispatch
        // below runs only on older levels.
        if (apilevel >= 21) {
            result = super.onTouchEvent(ev);
        } else {
            // This copy is shifted and fed to super, so the list scrolls by what is left after the
            // parent's share; it is recycled at the end.
            MotionEvent vtev = MotionEvent.obtain(ev);
            int action = MotionEventCompat.getActionMasked(ev);
            if (action == MotionEvent.ACTION_DOWN) {
                nestedOffsetY = 0;
            }
            int x = (int) ev.getX();
            // x and y are raw coordinates, read before the offsets are applied.
            int y = (int) ev.getY();
            ev.offsetLocation(0, nestedOffsetY);
            vtev.offsetLocation(0, nestedOffsetY);
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // In this path a second pointer going down stops the nested scroll, and the event
                // goes straight to super.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    stopNestedScroll();
                    Log.d("JDNestedXListView", String.format("on Touch:%s result:%b",
                            describeAction(ev), result));
                    result = super.onTouchEvent(ev);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    lastMotionY = y;
                    //支持嵌套NestedScroll
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);//支持垂直方向的滚动处理，即只处理MOVE事件中的Y方向的偏移
                    Log.d("JDNestedXListView", "Down: " + ev.getY());
                    result = super.onTouchEvent(ev);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A positive deltaY means the finger moved up since the last move.
                    int deltaY = lastMotionY - y;
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("deltaY:%d=%d-%d", deltaY, lastMotionY, y));
                    scrollConsumed[0] = 0;
                    scrollConsumed[1] = 0;
                    // If the parent takes part of the move first, deltaY is reduced by
                    // scrollOffset[1], and the event copy and nestedOffsetY move by
                    // scrollConsumed[1].
                    if (dispatchNestedPreScroll(0, deltaY, this.scrollOffset, scrollConsumed)) {
                        deltaY -= scrollOffset[1];
                        vtev.offsetLocation(0, scrollConsumed[1]);
                        nestedOffsetY += scrollConsumed[1];
                        sb.append(String.format("-prescroll=%d", deltaY));
                    }
                    // The next delta is measured from this move's Y, less the shift the parent
                    // reported.
                    lastMotionY = y - scrollConsumed[1];
                    sb.append(String.format(",lastMotion:%d=%d-%d", lastMotionY, y, scrollConsumed[1]));
                    if (deltaY != 0) {
                        // The child under the finger is used; if none is there, the middle child
                        // stands in, and a null child skips the nested dispatch while the move
                        // still reaches super.
                        int motioned = pointToPosition(x, y);
                        int i;
                        if (motioned >= 0) {
                            i = motioned - getFirstVisiblePosition();
                        } else {
                            i = getChildCount() / 2;
                        }
                        View child = getChildAt(i);
                        if (child != null) {
                            int consumedY;

                            /**
                             * 先处理向上滑动，即让listview向上滚动的情况
                             */
                            if (deltaY > 0) {
                                consumedY = deltaY;
                            }
                            /**
                             * 再处理向下滑动，即让listview向下滚动的情况，同时要处理参数的拆分，确保深层次和浅层次滚动拆分的值和不大于deltaY
                             */
                            else {
                                int firstVisiblePosition = getFirstVisiblePosition();
                                if (firstVisiblePosition > 0) {
                                    //让listview内部自己滚动，滚动值全部由listview消费
                                    consumedY = deltaY;
                                } else if (firstVisiblePosition == 0) {
                                    final View firstChild = getChildAt(0);
                                    // For example, deltaY -30 with the first row's top at -12
                                    // gives consumedY = max(-30, -12) = -12, and the remaining -18
                                    // is offered to the parent.
                                    if (firstChild.getTop() < 0) {
                                        //如果当前还没有完全滚到listview的顶端，表明需要显示顶部的悬浮停靠view，
                                        //所以要先让listview滚到顶端，即把滚动值当前的值和View向上移动的距离（即Top值）比较，取其中较大的一个
                                        consumedY = Math.max(deltaY, firstChild.getTop());
                                    } else {
                                        //完全到顶端了，不需要滚动了，设置为0即可
                                        consumedY = 0;
                                    }
                                } else {
                                    //已经在显示屏幕中显示xlistview，显然不需要listview自己再滚动了，所以直接把滚动值都消费掉即可
                                    consumedY = 0;
                                }
                            }


                            // The part the list keeps plus the part passed on always add up to
                            // deltaY.
                            int unConsumedY = deltaY - consumedY;
                            // scrollConsumed is passed as the offset-in-window array, so its [1]
                            // value is the shift applied to lastMotionY, the event copy and
                            // nestedOffsetY.
                            if (dispatchNestedScroll(0, consumedY, 0, unConsumedY, scrollConsumed)) {
                                lastMotionY -= scrollConsumed[1];
                                sb.append(String.format(" -%d=%d", scrollConsumed[1], lastMotionY));
                                vtev.offsetLocation(0, scrollConsumed[1]);
                                nestedOffsetY += scrollConsumed[1];
                            }
                            sb.append(String.format(" consume:[%d,%d]", consumedY, unConsumedY));
                        }
                        // super receives the shifted copy, not the original event; a zero delta
                        // skips super entirely, so result stays false for that move.
                        result = super.onTouchEvent(vtev);
                        Log.d("JDNestedXListView", "Move: " + vtev.getY() + " " + sb.toString());
                    } else {
                        Log.d("JDNestedXListView", "Move: " + sb.toString());
                    }
                    break;
                }
            }
            // vtev came from MotionEvent.obtain and must be returned to the pool once; every
            // pre-21 path reaches this line.
            vtev.recycle();
        }
        return result;
    }
}
