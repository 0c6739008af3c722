package com.jd.lib.jshop.jshop.fragment;

/**
 * Defers updateHeadFloor until the posted task runs instead of calling it at once.
 */
final class HeadFloorUpdateRunnable implements Runnable {
    final JShopHeadFloorFragment fragment;

    HeadFloorUpdateRunnable(JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public final void run() {
        fragment.updateHeadFloor();
    }
}
