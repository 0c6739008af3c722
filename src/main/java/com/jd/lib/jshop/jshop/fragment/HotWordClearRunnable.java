/*
 * Posted task that empties the fragment's shared word list and then tells the fragment the words
 * changed, so the list view redraws empty.
 */
package com.jd.lib.jshop.jshop.fragment;

final class HotWordClearRunnable implements Runnable{
    final JshopHotWordFragment fragment;

    HotWordClearRunnable(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.words.clear();
        fragment.notifyWordsChanged();
    }
}
