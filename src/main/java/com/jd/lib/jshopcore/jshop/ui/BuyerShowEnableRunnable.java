/*
 * Sets the held view enabled when run; run reads only that view, not the stored buyer-show view,
 * and does not check it for null.
 */
package com.jd.lib.jshopcore.jshop.ui;

import android.view.View;

/**
 * Runnable that re-enables a view.
 */
final class BuyerShowEnableRunnable implements Runnable {
    final JShopBuyerShowView buyerShowView;
    final View enabledView;

    BuyerShowEnableRunnable(JShopBuyerShowView buyerShowView, View enabledView) {
        this.buyerShowView = buyerShowView;
        this.enabledView = enabledView;
    }

    @Override
    public void run() {
        this.enabledView.setEnabled(true);
    }
}
