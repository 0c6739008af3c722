package com.jd.lib.jshop.template;

/**
 * Posted once the floors have their size: the bottom list loads with the current request params.
 */
final class FloorLayoutRunnable implements Runnable {
    final JShopHomeFloorsFragment fragment;

    FloorLayoutRunnable(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getWareInfoList(fragment.requestParams);
    }
}
