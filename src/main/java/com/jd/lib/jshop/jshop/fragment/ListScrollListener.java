/*
 * Reports list movement to the host activity and keeps the fragment's go-to-top button in step
 * with the first visible item. It repeats the forwarding part of CategoryListLoader.onListScroll
 * with its own lastFirstVisible and lastPosition, but handles no idle state, top flag or tab copy.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.widget.AbsListView;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final JShopActivityFragment fragment;
    /**
     * Offset from the previous onScroll, -1 before the first call; passed to onListScrolled as the
     * earlier value.
     */
    private int lastFirstVisible = -1;
    int lastPosition = 0;

    ListScrollListener(JShopActivityFragment jShopActivityFragment) {
        this.fragment = jShopActivityFragment;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollOffset = PriceUtils.getScrollOffset(absListView);
        if (this.fragment.getActivity() instanceof JShopBaseMainActivity) {
            int listScrollY = PriceUtils.getScrollOffset(this.fragment.productList);
            // Forwards only when productList's offset did not shrink, for example 200 after 150,
            // not 100 after 150.
            if (listScrollY - this.lastPosition >= 0) {
                ((JShopBaseMainActivity) this.fragment.getActivity()).onListScrolled(scrollOffset, this.lastFirstVisible);
            }
            this.lastPosition = listScrollY;
        }
        this.lastFirstVisible = scrollOffset;
        this.fragment.updateGotoTop(firstVisibleItem);
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
