/*
 * Run after a delay from PromotionRefreshListener. The promotion fragment's parent must be a
 * JShopProFragment, which is told to scroll to its next tab.
 */
package com.jd.lib.jshop.jshop.fragment;

final class PromotionDelayedLoadRunnable implements Runnable {
    final PromotionRefreshListener listener;

    PromotionDelayedLoadRunnable(PromotionRefreshListener lstn) {
        listener = lstn;
    }

    @Override
    public final void run() {
        JShopProFragment proFragment = (JShopProFragment) listener.promotionFragment.getParentFragment();
        proFragment.scrollToNextTab();
    }
}
