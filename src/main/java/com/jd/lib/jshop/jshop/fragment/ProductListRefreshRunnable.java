package com.jd.lib.jshop.jshop.fragment;

final class ProductListRefreshRunnable implements Runnable {
    final JshopProductListFrament fragment;

    ProductListRefreshRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Only releases video playback when run.
        fragment.releaseVideo();
    }
}
