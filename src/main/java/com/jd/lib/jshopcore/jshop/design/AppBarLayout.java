/*
 * AppBarLayout works out scroll ranges from its children's scroll flags, and its Behavior moves
 * the whole bar within those ranges. The Behavior keeps the top offset in its own field and pushes
 * it to the view through a ViewOffsetHelper that it creates at the first layout. An offset set
 * before that layout is stored and applied when layout happens. Each change that the helper
 * reports makes the CoordinatorLayout notify dependent views, so ScrollingViewBehavior puts the
 * content back at the bar's bottom edge.
 */
package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jshopcore.R;

/**
 * A vertical bar at the top of a CoordinatorLayout that scrolls away before the content below it
 * does. getTotalScrollRange() is the total scroll range: the heights of the leading children
 * flagged scroll (1), a child flagged exit-until-collapsed (2) keeping its minimum height;
 * getDownNestedPreScrollRange() the range children flagged enter-always (4) come back by first;
 * getDownNestedScrollRange() the range a scroll down at the content's top brings back.
 * setExpanded(expanded) opens or closes the bar.
 */
@android.support.design.widget.CoordinatorLayout.DefaultBehavior(AppBarLayout.Behavior.class)
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Walks down from the top and stops at the first child without SCROLL; margins count. Example:
     * children 100 (scroll) and 60 (scroll and exit-until-collapsed, minimum height 20) give 100 +
     * 60 - 20 = 140.
     */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if ((lp.scrollFlags & LayoutParams.SCROLL) == 0) {
                break;
            }
            range += child.getHeight() + lp.topMargin + lp.bottomMargin;
            if ((lp.scrollFlags & LayoutParams.EXIT_UNTIL_COLLAPSED) != 0) {
                range -= ViewCompat.getMinimumHeight(child);
                break;
            }
        }
        // The clamp keeps the range at 0 when a minimum height is larger than the heights summed
        // before it.
        return Math.max(0, range);
    }

    /**
     * Walks up from the bottom and sums every child flagged both SCROLL and ENTER_ALWAYS, without
     * stopping at children that lack the flags. Example: two such children of 50 and 30 give 80.
     */
    public int getDownNestedPreScrollRange() {
        int range = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if ((lp.scrollFlags & (LayoutParams.SCROLL | LayoutParams.ENTER_ALWAYS)) == (LayoutParams.SCROLL | LayoutParams.ENTER_ALWAYS)) {
                range += child.getHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        return range;
    }

    public int getDownNestedScrollRange() {
        return getTotalScrollRange();
    }

    /**
     * Does nothing unless the bar sits in a CoordinatorLayout with this Behavior. Otherwise it
     * animates to 0 when expanding, or to -getTotalScrollRange() when collapsing.
     */
    public void setExpanded(boolean expanded) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof android.support.design.widget.CoordinatorLayout.LayoutParams
                && ((android.support.design.widget.CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof Behavior) {
            ((Behavior) ((android.support.design.widget.CoordinatorLayout.LayoutParams) lp).getBehavior())
                    .animateOffsetTo(this, expanded ? 0 : -getTotalScrollRange());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins survive only when the source params are MarginLayoutParams; any other type keeps
        // just width and height.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL = 1, EXIT_UNTIL_COLLAPSED = 2, ENTER_ALWAYS = 4;
        /**
         * Params built in code default to SCROLL. Params inflated from XML default to 0, which
         * means no scrolling, when the attribute is missing.
         */
        int scrollFlags = SCROLL;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AppBarLayout_LayoutParams);
            scrollFlags = t.getInt(R.styleable.AppBarLayout_LayoutParams_jshop_layout_scrollFlags, 0);
            t.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /** Sets the scroll flags. */
        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }
    }

    /**
     * Moves the bar by its top offset, between -getTotalScrollRange() and 0, as the content scrolls
     * or the bar is dragged.
     */
    public static class Behavior extends android.support.design.widget.CoordinatorLayout.Behavior<AppBarLayout> {
        private ViewOffsetHelper offsetHelper;
        private ViewOffsetHelperCompat animator;
        /**
         * offset is the value the bar should have even before any layout. lastY is the previous
         * touch y used by dragByTouch.
         */
        private int offset, lastY;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** The bar's current top offset (0 open, -getTotalScrollRange() closed). */
        public int getTopAndBottomOffset() {
            return offset;
        }

        @Override
        public boolean onLayoutChild(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child, int direction) {
            // Does the normal layout first, then re-applies the stored offset. The offset is
            // clamped to the current range, so a bar that has shrunk is not left over-scrolled.
            // Example: offset -200 with the range now 150 becomes -150.
            parent.onLayoutChild(child, direction);
            if (offsetHelper == null) {
                offsetHelper = new ViewOffsetHelper(child);
            }
            offsetHelper.onViewLayout();
            offset = Math.max(offset, -child.getTotalScrollRange());
            offsetHelper.setTopAndBottomOffset(offset);
            return true;
        }

        @Override
        public boolean onStartNestedScroll(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child,
                                           View directTarget, View target, int axes, int type) {
            // Accepts only vertical nested scrolls, and only when there is something to collapse.
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && child.getTotalScrollRange() > 0;
        }

        @Override
        public void onNestedPreScroll(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child,
                                      View target, int dx, int dy, int[] consumed, int type) {
            // An upward scroll closes the bar before the content moves. consumed[1] tells the
            // content how much was taken. Example: range 140 at offset 0 and dy 50 gives consumed
            // 50; then dy 200 gives only 90, and the content scrolls the remaining 110.
            if (dy > 0) {
                consumed[1] = scroll(parent, child, dy);
            }
        }

        @Override
        public void onNestedScroll(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child, View target,
                                   int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            // A downward scroll left over by content already at its top re-opens the bar.
            if (dyUnconsumed < 0) {
                scroll(parent, child, dyUnconsumed);
            }
        }

        /** Drags the bar with a touch (used while the content cannot take it). */
        public boolean dragByTouch(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child, MotionEvent event) {
            // lastY - y is positive when the finger moves up, so the bar closes. lastY is updated
            // on every event, down included, so the first move is measured from where the touch
            // started.
            int y = (int) event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                scroll(parent, child, lastY - y);
            }
            lastY = y;
            return true;
        }

        /** Scrolls the bar by dy (positive closes it) within its range; returns what it took. */
        int scroll(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child, int dy) {
            int old = offset;
            // The new offset, offset - dy, is clamped to [-range, 0]. The return value is what
            // actually moved, and it is smaller than dy at either end.
            setOffset(parent, child, Math.max(-child.getTotalScrollRange(), Math.min(0, offset - dy)));
            return old - offset;
        }

        void setOffset(android.support.design.widget.CoordinatorLayout parent, AppBarLayout child, int value) {
            // The field is stored even with no helper yet, so onLayoutChild applies it later.
            offset = value;
            // Dependents are notified only when the helper reports that the offset changed, which
            // is what moves the ScrollingViewBehavior content.
            if (offsetHelper != null && offsetHelper.setTopAndBottomOffset(value)) {
                parent.dispatchDependentViewsChanged(child);
            }
        }

        void animateOffsetTo(final AppBarLayout child, int to) {
            if (animator == null) {
                animator = ViewOffsetHelperFactory.createViewOffsetHelper();
            }
            // Cancelling first stops an earlier animation from still writing offsets while this
            // one runs.
            animator.cancel();
            animator.animate(offset, to, 300, new ViewOffsetHelperCompat.UpdateListener() {
                public void onUpdate(ViewOffsetHelperCompat a) {
                    // Each frame is applied only while the bar is still inside a
                    // CoordinatorLayout.
                    if (child.getParent() instanceof android.support.design.widget.CoordinatorLayout) {
                        setOffset((android.support.design.widget.CoordinatorLayout) child.getParent(), child, a.getAnimatedIntValue());
                    }
                }
            });
        }
    }

    /**
     * Lays the scrolling content out below the bar, its top margin away from the bar's bottom (a
     * negative margin overlaps the bar), and moves it with the bar.
     */
    public static class ScrollingViewBehavior extends android.support.design.widget.CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(android.support.design.widget.CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof AppBarLayout;
        }

        @Override
        public boolean onLayoutChild(android.support.design.widget.CoordinatorLayout parent, View child, int direction) {
            // Re-aligns against each dependency right after layout, so the content is placed
            // correctly without waiting for the bar to move.
            parent.onLayoutChild(child, direction);
            for (View dependency : parent.getDependencies(child)) {
                onDependentViewChanged(parent, child, dependency);
            }
            return true;
        }

        @Override
        public boolean onDependentViewChanged(android.support.design.widget.CoordinatorLayout parent, View child, View dependency) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int margin = lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).topMargin : 0;
            // Shifts by the difference between the target and the current top. Example: bar bottom
            // 140 after an offset of -60, margin 0 and content top 200 give a shift of -60, so the
            // top lands at 140.
            ViewCompat.offsetTopAndBottom(child, dependency.getBottom() + margin - child.getTop());
            return false;
        }
    }
}
