package com.jd.lib.jshop.jshop.fragment;

/**
 * The first page of suits came back empty: the no-content state replaces the list.
 */
final class KitEmptyRunnable implements Runnable {
    final PromotionKitLoader loader;

    KitEmptyRunnable(PromotionKitLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        PromotionKitLoader.showNoContent(loader);
    }
}
