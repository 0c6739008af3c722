package com.jd.lib.jshop.jshop.fragment;

/**
 * Shows the product list and hides the empty view; 0 is VISIBLE and 8 is GONE.
 */
final class ShowListRunnable implements Runnable {
    final CategoryListLoader loader;

    ShowListRunnable(CategoryListLoader categoryListLoader) {
        this.loader = categoryListLoader;
    }

    @Override
    public void run() {
        this.loader.fragment.productList.setVisibility(0);
        this.loader.fragment.emptyView.setVisibility(8);
    }
}
