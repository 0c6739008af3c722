/*
 * Shows the network error state with no page check: hides the list and shop info bar, shows the
 * empty view and has the fragment's static showNetErrorView fill it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * 重置视图状态 Runnable
 */
final class ResetViewsRunnable implements Runnable {

    final DynamicListLoader owner;

    ResetViewsRunnable(DynamicListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.listView.setVisibility(View.GONE);
        owner.fragment.shopInfoLayout.setVisibility(View.GONE);
        owner.fragment.emptyView.setVisibility(View.VISIBLE);
        JShopIndependentDynamicFragment.showNetErrorView(owner.fragment);
    }
}
