package com.jd.lib.jshop.jshop.fragment;

/**
 * A page of suits failed: only while nothing has been shown does the network error state (with
 * its retry button) replace the list; later pages keep the suits already shown.
 */
final class KitErrorRunnable implements Runnable {
    final PromotionKitLoader loader;

    KitErrorRunnable(PromotionKitLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.getPageNum().intValue() <= 0) {
            PromotionKitLoader.showNetError(loader);
        }
    }
}
