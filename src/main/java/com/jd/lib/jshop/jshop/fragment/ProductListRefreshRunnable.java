package com.jd.lib.jshop.jshop.fragment;

final class ProductListRefreshRunnable implements Runnable {
    final JshopProductListFrament fragment;

    ProductListRefreshRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Starts the visible row's video once the list has laid out again.
        fragment.playVisibleVideo();
    }
}
