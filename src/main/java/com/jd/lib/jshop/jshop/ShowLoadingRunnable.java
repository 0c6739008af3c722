/*
 * Makes the fallback view of the activity behind its XViewLoadCallback visible and changes nothing
 * else.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    ShowLoadingRunnable(XViewLoadCallback callback) {
        this.callback = callback;
    }

    final XViewLoadCallback callback;

    @Override
    public final void run() {
        callback.activity.fallbackView.setVisibility(View.VISIBLE);
    }
}
