/*
 * Handles a failed XView load by logging it, hiding the loading view and the XView container, and
 * showing the fallback view.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class OnErrorRunnable implements Runnable {

    OnErrorRunnable(XViewLoadCallback callback) {
        this.callback = callback;
    }

    final XViewLoadCallback callback;

    @Override
    public final void run() {
        Log.d("jshopdev", "  xview is onError !!!  ");
        callback.activity.xViewLoadingView.setVisibility(View.GONE);
        callback.activity.xViewContainer.setVisibility(View.GONE);
        callback.activity.fallbackView.setVisibility(View.VISIBLE);
    }
}
