package com.jd.lib.jshop.jshop.fragment;

/**
 * Wraps showNetworkError (the tip view with its retry button) so it can be posted as a Runnable.
 */
final class ProRefreshRunnable implements Runnable {
    final JShopProFragment proFragment;

    ProRefreshRunnable(JShopProFragment frag) {
        proFragment = frag;
    }

    @Override
    public final void run() {
        proFragment.showNetworkError();
    }
}
