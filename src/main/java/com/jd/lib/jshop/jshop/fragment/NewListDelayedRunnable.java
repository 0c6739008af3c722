package com.jd.lib.jshop.jshop.fragment;

/**
 * Runs a moment after the list is shown: the products of the rows then on screen are counted as
 * seen, and from then on only scrolling records more (loaded).
 */
final class NewListDelayedRunnable implements Runnable {
    final JShopNewFragment fragment;

    NewListDelayedRunnable(JShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.listView != null) {
            for (int i = fragment.listView.getFirstVisiblePosition(); i <= fragment.listView.getLastVisiblePosition(); i++) {
                fragment.collectExposedIds(i);
            }
        }
        fragment.loaded = true;
    }
}
