package com.jd.lib.jshop.jshop.fragment;

/**
 * Posted task that reloads the word list through notifyViewReady.
 */
final class HotWordReloadRunnable implements Runnable {
    final JshopHotWordFragment fragment;

    HotWordReloadRunnable(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.notifyViewReady();
    }
}
