package com.jd.lib.jshop.jshop.fragment;

/**
 * Posted task that reloads the word list through notifyViewReady.
 */
final class HotWordRefreshRunnable implements Runnable {
    final JshopHotWordFragment fragment;

    HotWordRefreshRunnable(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.notifyViewReady();
    }
}
