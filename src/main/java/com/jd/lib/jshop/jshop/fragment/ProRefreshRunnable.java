package com.jd.lib.jshop.jshop.fragment;

/**
 * Wraps onRefresh so the refresh can be posted as a Runnable.
 */
final class ProRefreshRunnable implements Runnable {
    final JShopProFragment proFragment;

    ProRefreshRunnable(JShopProFragment frag) {
        proFragment = frag;
    }

    @Override
    public final void run() {
        proFragment.onRefresh();
    }
}
