/*
 * Handles the list's pull-up-to-load-more. Both branches stop the load-more indicator, and when
 * the fragment's needRefresh flag is set, a switch to the next tab is scheduled one second later.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.ui.XListView;

/**
 * 上拉加载更多监听
 */
final class LoadMoreListener2 implements XListView.LoadMoreListener2 {
    final JShopActivityFragment fragment;
    LoadMoreListener2(JShopActivityFragment fragment) { this.fragment = fragment; }

    @Override
    public void onLoadMore() {
        if (fragment.needRefresh) {
            fragment.productList.stopLoadMore();
            fragment.post(new LoadNextTabTask(this), 1000);
        } else {
            fragment.productList.stopLoadMore();
        }
    }
}
