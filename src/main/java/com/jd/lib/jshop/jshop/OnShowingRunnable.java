/*
 * Handles an XView that starts showing by logging it, hiding the loading view and revealing the
 * XView container.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class OnShowingRunnable implements Runnable {

    OnShowingRunnable(XViewLoadCallback callback) {
        this.callback = callback;
    }

    final XViewLoadCallback callback;

    @Override
    public final void run() {
        Log.d("jshopdev", "  xview is showing !!!  ");
        callback.activity.xViewLoadingView.setVisibility(View.GONE);
        callback.activity.xViewContainer.setVisibility(View.VISIBLE);
    }
}
