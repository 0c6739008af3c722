/*
 * Ends the load-more state and asks the parent fragment to scroll to its next tab. The parent must
 * be a JShopProFragment, or the cast throws.
 */
package com.jd.lib.jshop.jshop.fragment;

final class PullRefreshRunnable implements Runnable {
    final PullRefreshListener parent;

    PullRefreshRunnable(PullRefreshListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.listView.stopLoadMore();
        ((JShopProFragment)this.parent.fragment.getParentFragment()).scrollToNextTab();
    }
}
