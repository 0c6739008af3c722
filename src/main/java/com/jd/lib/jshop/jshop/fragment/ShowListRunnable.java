/*
 * Posted by CategoryListLoader.parseResponse when a page has items or pageNum is above zero.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * Shows the product list and hides the empty view.
 */
final class ShowListRunnable implements Runnable {
    final CategoryListLoader loader;

    ShowListRunnable(CategoryListLoader categoryListLoader) {
        this.loader = categoryListLoader;
    }

    @Override
    public void run() {
        this.loader.fragment.productList.setVisibility(View.VISIBLE);
        this.loader.fragment.emptyView.setVisibility(View.GONE);
    }
}
