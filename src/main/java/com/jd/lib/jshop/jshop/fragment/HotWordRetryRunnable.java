/*
 * Reapplies the fragment's status bar style, reaching the fragment through the dispatch listener
 * that owns it.
 */
package com.jd.lib.jshop.jshop.fragment;

final class HotWordRetryRunnable implements Runnable {
    final HotWordDispatchListener owner;

    HotWordRetryRunnable(HotWordDispatchListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.setStatusBarStyle();
    }
}
