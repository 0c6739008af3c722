/*
 * Runnable that restarts auto-scrolling of a JShopPromotionFigureView, passing its pager's
 * pageCount so the view knows how many pages to cycle through.
 */
package com.jd.lib.jshop.jshop.ui;

final class FigureViewAutoScrollTask implements Runnable {
    final JShopPromotionFigureView view;
    FigureViewAutoScrollTask(JShopPromotionFigureView promotionFigureView) {
        this.view = promotionFigureView;
    }

    @Override
    public final void run() {
        view.startAutoScroll(view.pager.pageCount);
    }
}
