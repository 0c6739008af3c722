package com.jd.lib.jshop.jshop;

/**
 * Asks the owning activity to load the xview again.
 */
final class RefreshRunnable implements Runnable {
    RefreshRunnable(XViewLoadCallback callback) {
        this.holder = callback;
    }

    final XViewLoadCallback holder;

    @Override
    public final void run() {
        holder.activity.reloadXView();
    }
}
