/*
 * Forwards each scroll callback to the suspended template view and drives the floating layout's
 * alpha by scroll state: animateFloatingAlpha(true) when idle, false while the list is dragged or
 * flinging.
 */
package com.jd.lib.jshop;

import android.widget.AbsListView;

import com.jd.lib.jshop.template.floor.template.sender.message.PositionMessage;

/**
 * 列表滑动监听
 */
final class ScrollListener implements AbsListView.OnScrollListener {
    final JShopActivityActivity activity;
    /**
     * Keyed by the activity's hash code, the same value InitAdapterTask gives the adapter as its
     * page key.
     */
    private PositionMessage positionMessage;
    private int scrollState;
    private int lastPosition;

    ScrollListener(JShopActivityActivity self) {
        activity = self;
        positionMessage = new PositionMessage(String.valueOf(activity.hashCode()));
        scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        lastPosition = -1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored because onScroll does not receive the state; onScroll uses the latest value here.
        this.scrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.animateFloatingAlpha(true);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarded on every scroll callback, before the alpha is chosen.
        activity.suspendTemplateView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.animateFloatingAlpha(true);
        } else {
            activity.animateFloatingAlpha(false);
        }
    }
}
