/*
 * Runs the fragment's checkPendingPv on the UI thread; onViewCreated posts it when pendingPvSend
 * is set.
 */
package com.jd.lib.jshopcore.jshop.home;

final class CheckPendingPvRunnable implements Runnable {

    private final JShopHomeEmbedFragment fragment;

    CheckPendingPvRunnable(final JShopHomeEmbedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.checkPendingPv();
    }
}
