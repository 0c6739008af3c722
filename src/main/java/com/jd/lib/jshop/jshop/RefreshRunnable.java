/*
 * Reloads the XView by calling reloadXView on the activity held by its XViewLoadCallback.
 */
package com.jd.lib.jshop.jshop;

final class RefreshRunnable implements Runnable {
    RefreshRunnable(XViewLoadCallback callback) {
        this.callback = callback;
    }

    final XViewLoadCallback callback;

    @Override
    public final void run() {
        callback.activity.reloadXView();
    }
}
