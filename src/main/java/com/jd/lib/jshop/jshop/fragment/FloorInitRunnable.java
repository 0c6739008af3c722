package com.jd.lib.jshop.jshop.fragment;

/**
 * Builds the campaign tab's promotion floor once the React body above it will not report its
 * height.
 */
final class FloorInitRunnable implements Runnable {
    final JShopActivityFragment fragment;

    FloorInitRunnable(JShopActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshPromotionFloor();
    }
}
