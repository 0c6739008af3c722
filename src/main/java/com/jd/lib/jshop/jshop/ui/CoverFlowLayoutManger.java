/*
 * Lays RecyclerView items out in one horizontal row, with item 0 centred at scroll offset zero.
 * The spacing is a ratio of the width measured from the view for position 0. onLayoutChildren
 * precomputes each item's rectangle in scroll-independent coordinates; layoutItems shifts them by
 * scrollOffset, recycles views outside the visible frame and attaches views entering it. Scrolling
 * clamps the offset to the row. When scrolling goes idle, the offset is animated to the nearest
 * item boundary, which becomes the selected position. Until the first real layout stores recycler
 * and state, scroll requests only record pendingPosition.
 */
package com.jd.lib.jshop.jshop.ui;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    /**
     * Direction flags for layoutItems: PREV inserts newly attached views at child index 0, and
     * NEXT appends them unless centre enlargement is on.
     */
    private static int DIRECTION_PREV = 1;
    private static int DIRECTION_NEXT = 2;

    /**
     * Top-left corner that centres an item in the available area; the item whose offset equals
     * scrollOffset is drawn here.
     */
    private int startOffsetX = 0;
    private int startOffsetY = 0;
    /**
     * Horizontal scroll in pixels, from 0 to (itemCount - 1) * interval; position p is centred
     * when it equals p * interval.
     */
    int scrollOffset = 0;

    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * Distance between item left edges as a fraction of item width; at 0.2 a 200 px item advances
     * only 40 px, so neighbours overlap.
     */
    private float spaceRatio = 0.2f;

    private ValueAnimator scrollAnimator;
    private boolean isCenterEnlarged;

    /**
     * Rectangles per position at zero scroll, keyed 0 to itemCount - 1 after a layout.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * True for positions that have an attached view, so the second pass of layoutItems does not
     * add them twice.
     */
    private SparseBooleanArray visibleItems = new SparseBooleanArray();

    /**
     * Selected position, which also holds a position requested before the first layout.
     */
    private int pendingPosition = 0;
    private int lastPosition = 0;

    /**
     * Saved from the last full layout; while they are null no layout has completed, and scroll
     * requests are deferred.
     */
    RecyclerView.Recycler recycler;
    RecyclerView.State state;

    public CoverFlowLayoutManger(boolean isCenterEnlarged) {
        super();
        this.isCenterEnlarged = isCenterEnlarged;
        // Enlarged mode widens the interval to 1.1 item widths, leaving a gap of 0.1 width, and
        // turns off the per-item scaling in layoutItem.
        if (this.isCenterEnlarged) {
            spaceRatio = 1.1f;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter or a pre-layout pass resets the offset; an empty adapter also drops
        // its views.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            scrollOffset = 0;
            if (getItemCount() <= 0) {
                removeAndRecycleAllViews(recycler);
            }
        } else {
            itemRects.clear();
            visibleItems.clear();
            // 从缓存中获取item view,默认使用position0的view获取相关参数和尺寸
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);
            // Only position 0 is measured, and every rectangle uses its size.
            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            // 水平方向居中
            startOffsetX = Math.round((getAvailableWidth() - itemWidth) * 1f / 2f);
            startOffsetY = Math.round((getAvailableHeight() - itemHeight) * 1f / 2f);
            // 存储item view的位置区域
            float offsetX = startOffsetX;
            for (int i = 0; i < getItemCount(); i++) { // 遍历item
                Rect unit = itemRects.get(i);
                if (unit == null) unit = new Rect();
                // With startOffsetX 100, width 200 and interval 220, item 2 spans from 540 to 740
                // at zero scroll.
                unit.set(Math.round(offsetX), startOffsetY, Math.round(offsetX + itemWidth), startOffsetY + itemHeight);
                itemRects.put(i, unit);
                visibleItems.put(i, false);
                offsetX += getItemInterval();
            }
            // Sends every view, including the measuring one, to scrap so that layoutItems
            // re-attaches only the items in view.
            detachAndScrapAttachedViews(recycler);
            // Applies a position requested before the first layout by jumping scrollOffset
            // straight to it.
            if (this.recycler == null || this.state == null) {
                if (pendingPosition != 0) {
                    scrollOffset = getOffsetForPosition(pendingPosition);
                    updateSelectedPosition();
                }
            }
            layoutItems(recycler, state, DIRECTION_NEXT);
            // Storing these marks that a layout has completed.
            this.recycler = recycler;
            this.state = state;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A drag cancels any running snap animation so that the two do not both move scrollOffset.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        int realOffset = dx;
        // 实际要滚动的距离
        if (scrollOffset + dx < 0) {
            // For example, with max 880, offset 850 and dx 100, realOffset is 30; returning less
            // than dx tells RecyclerView that the rest was not consumed.
            realOffset = -scrollOffset;
        } else if (scrollOffset + dx > getMaxScrollOffset()) {
            realOffset = (int) (getMaxScrollOffset() - scrollOffset);
        }
        scrollOffset += realOffset;
        // 更新
        layoutItems(recycler, state, dx > 0 ? DIRECTION_NEXT : DIRECTION_PREV);
        return realOffset;
    }

    // 布局item，同时回收移除不需要的item
    void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state, int scrollDirection) {
        // Nothing is placed during pre-layout. The frame below uses the same zero-scroll
        // coordinates as itemRects, so intersecting the two tells whether an item is on screen.
        if (state.isPreLayout()) return;
        // 当前scroll offset状态下的显示区域
        Rect displayFrame = new Rect(scrollOffset, 0,
                scrollOffset + getAvailableWidth(), getAvailableHeight());
        // Backwards, so that recycling a child does not skip the one after it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            Rect rect = itemRects.get(position);

            if (!Rect.intersects(displayFrame, rect)) { // Item不在显示区域，回收
                removeAndRecycleView(child, recycler);
                visibleItems.put(position, false);
            } else { // Item还在显示区域内，更新滑动后Item的位置
                visibleItems.put(position, true);
                layoutItem(child, itemRects.get(position), recycler);
            }
        }
        // 将可见范围内的Item布局出来
        for (int i = 0; i < getItemCount(); i++) {
            if (Rect.intersects(displayFrame, itemRects.get(i))) { //itemView 在显示区域内
                Rect rect = itemRects.get(i);
                // Positions already attached and repositioned by the first pass are skipped.
                if (!visibleItems.get(i)) {
                    visibleItems.put(i, true);
                    View scrap = recycler.getViewForPosition(i);
                    measureChildWithMargins(scrap, 0, 0);
                    // Index 0 places the new view first in drawing order, beneath the views
                    // already attached; enlarged mode always does this.
                    if (scrollDirection == DIRECTION_PREV || isCenterEnlarged) {
                        addView(scrap, 0);
                    } else {
                        addView(scrap);
                    }
                    layoutItem(scrap, rect, recycler);
                }
            }
        }
    }

    // 布局Item，回收已经滑出屏幕的View
    private void layoutItem(View child, Rect frame, RecyclerView.Recycler recycler) {
        // Items whose scale exceeds 1, meaning their left edge lies right of the centred slot, are
        // recycled, so only the centred item and those to its left stay attached.
        float scale = getItemScale(frame.left - scrollOffset);
        // indexOfValue compares by reference, and keys run from 0 upward, so the index equals the
        // item's position.
        int index = itemRects.indexOfValue(frame);
        if (scale > 1) {
            visibleItems.put(index, false);
            removeAndRecycleView(child, recycler);
        } else {
            layoutDecorated(child, frame.left - scrollOffset, frame.top,
                    frame.right - scrollOffset, frame.bottom);
            if (!isCenterEnlarged) {
                // Outside enlarged mode, items shrink the further left they sit.
                child.setScaleX(getItemScale(frame.left - scrollOffset));
                child.setScaleY(getItemScale(frame.left - scrollOffset));
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Snaps to the nearest boundary. With interval 220 and offset 350, 350 / 220
                // truncates to 1; the remainder 130 is over 110, so the position becomes 2 and the
                // target offset 440.
                int position = (int) (scrollOffset * 1.0f / getItemInterval());
                if (scrollOffset % getItemInterval() > getItemInterval() * 0.5) {
                    position += 1;
                }
                int finalOffset = (int) (position * getItemInterval());
                animateScrollTo(scrollOffset, finalOffset);
                // The snapped position becomes the selection before the animation finishes.
                pendingPosition = Math.round(finalOffset * 1.0f / getItemInterval());
                break;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount() - 1) return;
        // Jumps without animation. Before the first layout only pendingPosition is recorded, and
        // onLayoutChildren applies it.
        scrollOffset = getOffsetForPosition(position);
        if (this.recycler == null || this.state == null) {
            pendingPosition = position;
        } else {
            // The direction compares the target with the previous selection.
            layoutItems(this.recycler, this.state, position > pendingPosition ? DIRECTION_NEXT : DIRECTION_PREV);
            updateSelectedPosition();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Animates from the current offset. Before the first layout it only records the position,
        // which onLayoutChildren then applies without animation.
        int offset = getOffsetForPosition(position);
        if (this.recycler == null || this.state == null) {
            pendingPosition = position;
        } else {
            animateScrollTo(scrollOffset, offset);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Drops all views and layout data so that the next layout starts at position 0.
        removeAllViews();
        scrollOffset = 0;
        pendingPosition = 0;
        lastPosition = 0;
        visibleItems.clear();
        itemRects.clear();
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    // 最大滚动偏移量
    private float getMaxScrollOffset() {
        // For example, 5 items at interval 220 give 880, which centres the last item.
        return (getItemCount() - 1) * getItemInterval();
    }

    // 获取子View的缩放值x
    private float getItemScale(int top) {
        // Linear in the on-screen left edge, and itemWidth / 0.5 is twice the width. With
        // startOffsetX 100 and width 200 the divisor is 500, so a left edge at 350 scores 1.5 and
        // one at -150 scores 0.5; anything further left than -400 is clamped to 0.
        float scale = (top - startOffsetX) * 1.0f / Math.abs(startOffsetX + itemWidth / 0.5F) + 1; // 使用 y = kx + 1 进行缩放
        if (scale < 0) scale = 0;
        return scale;
    }

    // 获取指定Item的offset
    private int getOffsetForPosition(int position) {
        return Math.round(getItemInterval() * position);
    }

    // 滑动动画
    private void animateScrollTo(int from, int end) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        // Runs a 500 ms decelerating animation from the current offset to the target and cancels
        // any animation already running; the direction is passed to the update listener.
        final int direction = from < end ? DIRECTION_NEXT : DIRECTION_PREV;
        scrollAnimator = ValueAnimator.ofFloat(from, end);
        scrollAnimator.setDuration(500);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new CoverFlowAnimatorListener(this, direction));
        scrollAnimator.addListener(new CoverFlowAnimatorEndListener(this));
        scrollAnimator.start();
    }

    private float getItemInterval() {
        // Pixel distance between neighbouring item positions, such as 200 * 1.1 = 220 in enlarged
        // mode.
        return itemWidth * spaceRatio;
    }

    // 更新选中Item
    final void updateSelectedPosition() {
        // Rounds to the nearest item, so 440 / 220 gives 2; lastPosition follows it.
        pendingPosition = Math.round(scrollOffset / getItemInterval());
        lastPosition = pendingPosition;
    }

    public final int getFirstVisiblePosition() {
        // Counts leading positions without an attached view, and returns visibleItems.size() when
        // none is visible.
        int firstPosition = 0;
        for (int i = 0; i < visibleItems.size(); i++) {
            if (visibleItems.get(i)) break;
            firstPosition++;
        }
        return firstPosition;
    }

    public final int getLastVisiblePosition() {
        // Scans down from the last position and stops at 1, so it returns 0 when no later position
        // is visible.
        int lastPosition = visibleItems.size() - 1;
        for (int i = visibleItems.size() - 1; i > 0; i--) {
            if (visibleItems.get(i)) break;
            lastPosition--;
        }
        return lastPosition;
    }

    public final int getSelectedPosition() {
        return pendingPosition;
    }
}
