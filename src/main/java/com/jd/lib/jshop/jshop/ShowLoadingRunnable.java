package com.jd.lib.jshop.jshop;

import android.view.View;

/**
 * Shows the fallback view and changes nothing else.
 */
final class ShowLoadingRunnable implements Runnable {
    ShowLoadingRunnable(XViewLoadCallback callback) {
        this.holder = callback;
    }

    final XViewLoadCallback holder;

    @Override
    public final void run() {
        holder.activity.fallbackView.setVisibility(View.VISIBLE);
    }
}
