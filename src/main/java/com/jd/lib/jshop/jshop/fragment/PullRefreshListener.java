/*
 * Handles a pull past the end of the list. Once the last page has loaded, it waits one second and
 * then moves to the next tab. Otherwise it ends the load-more state at once.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.ui.XListView;

final class PullRefreshListener implements XListView.LoadMoreListener2 {
    final JShopPromotionKitFragment fragment;

    PullRefreshListener(JShopPromotionKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(this.fragment.dataLoaded) {
            this.fragment.post(new PullRefreshRunnable(this), 1000);
        } else {
            this.fragment.listView.stopLoadMore();
        }
    }
}
