/*
 * Posted task that jumps the floor list to its first row, and does nothing when the list view is
 * absent.
 */
package com.jd.lib.jshop.template;

final class ScrollToTopRunnable implements Runnable {
    final JShopHomeFloorsFragment fragment;

    ScrollToTopRunnable(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }
}
