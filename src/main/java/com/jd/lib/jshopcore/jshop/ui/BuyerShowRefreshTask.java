/*
 * Runnable that hands its JShopBuyerShowView to the static refreshState, so a refresh can be
 * posted to run later.
 */
package com.jd.lib.jshopcore.jshop.ui;

final class BuyerShowRefreshTask implements Runnable {
    final JShopBuyerShowView buyerShowView;

    BuyerShowRefreshTask(JShopBuyerShowView buyerShowView) {
        this.buyerShowView = buyerShowView;
    }

    @Override
    public final void run() {
        JShopBuyerShowView.refreshState(this.buyerShowView);
    }
}
