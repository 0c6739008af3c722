package com.jd.lib.jshop.jshop.fragment;

/**
 * Runs the header's follow (followShop) once the login it waited for is done.
 */
final class HeadFloorUpdateRunnable implements Runnable {
    final JShopHeadFloorFragment fragment;

    HeadFloorUpdateRunnable(JShopHeadFloorFragment fragment) {this.fragment = fragment;}

    @Override
    public final void run() {
        JShopHeadFloorFragment.followShop(fragment);
    }
}
