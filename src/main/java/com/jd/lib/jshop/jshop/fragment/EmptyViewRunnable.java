/*
 * Decides after a load whether the product list or the error layout is shown. A missing presenter
 * or an empty product list counts as no data, so the list is hidden and the error layout is shown
 * with a retry button.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class EmptyViewRunnable implements Runnable {
    final JshopProductListFrament fragment;

    EmptyViewRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.productPresenter == null || fragment.productPresenter.adapter.getProducts().isEmpty()) {
            if (fragment.recyclerView != null) {
                fragment.recyclerView.setVisibility(View.GONE);
            }
            fragment.errorLayout.setVisibility(View.VISIBLE);
            // A new retry listener is set on each run and replaces the previous one.
            fragment.retryButton.setOnClickListener(new EmptyViewRetryClickListener(this));
        } else if (fragment.recyclerView != null) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
