/*
 * Switches the product list between its empty view and its item list.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ProductListVisibilityRunnable implements Runnable {
    final JshopProductListFrament owner;
    final boolean visible;

    ProductListVisibilityRunnable(JshopProductListFrament owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        // True shows the empty view and hides both the list and the page indicator.
        if (visible) {
            owner.showEmptyView();
            if (owner.recyclerView != null) {
                owner.recyclerView.setVisibility(View.GONE);
            }
            if (owner.pageNumSwitch != null) {
                owner.pageNumSwitch.setVisibility(View.GONE);
            }
        } else {
            // False hides the empty scroll view and shows the list again. Any view that is null is
            // skipped.
            if (owner.emptyScrollView != null) {
                owner.emptyScrollView.setVisibility(View.GONE);
            }
            if (owner.recyclerView != null) {
                owner.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
