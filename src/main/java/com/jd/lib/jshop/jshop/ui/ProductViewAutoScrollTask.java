/*
 * Runnable that restarts auto-scrolling of a JShopVideoProductView using the pager's currentPage,
 * which PagerDataLoader sets to the page count.
 */
package com.jd.lib.jshop.jshop.ui;

final class ProductViewAutoScrollTask implements Runnable {
    final JShopVideoProductView view;
    ProductViewAutoScrollTask(JShopVideoProductView productView) {
        this.view = productView;
    }

    @Override
    public final void run() {
        view.startAutoScroll(view.pager.currentPage);
    }
}
