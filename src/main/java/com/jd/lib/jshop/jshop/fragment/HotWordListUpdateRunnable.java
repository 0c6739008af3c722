package com.jd.lib.jshop.jshop.fragment;

/**
 * Posted task that shows the guess words now held in the fragment's word list.
 */
final class HotWordListUpdateRunnable implements Runnable {
    final JshopHotWordFragment fragment;

    HotWordListUpdateRunnable(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showWordList();
    }
}
