/*
 * Posted to the UI thread by JShopHomeBaseFragment's view-ready notification; it calls onViewReady
 * only if the fragment's view still exists when it runs.
 */
package com.jd.lib.jshopcore.jshop.fragment;

final class ViewReadyRunnable implements Runnable {

    final JShopHomeBaseFragment fragment;

    ViewReadyRunnable(final JShopHomeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.getView() != null) {
            this.fragment.onViewReady();
        }
    }
}
