/*
 * Posted by ProductListCallback when a loading change reports true; acts only while the owner's
 * pageNum is zero or less, hiding the list and showing the empty view inside the error container.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * 首页无数据时显示空视图
 */
final class EmptyStateRunnable implements Runnable {

    final ProductListCallback owner;

    EmptyStateRunnable(ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.pageNum.intValue() <= 0) {
            owner.fragment.listView.setVisibility(View.GONE);
            owner.fragment.errorContainer.setVisibility(View.VISIBLE);
            owner.fragment.showEmptyView();
        }
    }
}
