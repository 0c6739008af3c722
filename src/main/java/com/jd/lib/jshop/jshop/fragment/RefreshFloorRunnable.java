/*
 * Runnable that calls the fragment's showErrorView when run, so that call can be posted.
 */
package com.jd.lib.jshop.jshop.fragment;

final class RefreshFloorRunnable implements Runnable {
    final JShopActivityFragment fragment;

    RefreshFloorRunnable(JShopActivityFragment jShopActivityFragment) {
        this.fragment = jShopActivityFragment;
    }

    @Override
    public void run() {
        this.fragment.showErrorView();
    }
}
