/*
 * Selects position 0 of the owner's list, bringing it back to the top, and does nothing when
 * listView is null.
 */
package com.jd.lib.jshop.jshop.fragment;

/**
 * 滚动到列表顶部 Runnable
 */
final class ScrollToTopRunnable implements Runnable {

    final JDReactBigPromotionFragment owner;

    ScrollToTopRunnable(JDReactBigPromotionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.listView != null) {
            owner.listView.setSelection(0);
        }
    }
}
