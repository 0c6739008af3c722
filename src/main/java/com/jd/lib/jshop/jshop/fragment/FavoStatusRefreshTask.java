/*
 * Posted after a follow toggle: calls postGiftPopupCheck and then postRefreshFav on the owning
 * fragment, in that order.
 */
package com.jd.lib.jshop.jshop.fragment;

final class FavoStatusRefreshTask implements Runnable {
    final HeadFloorFavoListener parent;

    FavoStatusRefreshTask(HeadFloorFavoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.postGiftPopupCheck();
        parent.fragment.postRefreshFav();
    }
}
