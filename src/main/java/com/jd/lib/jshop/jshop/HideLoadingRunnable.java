/*
 * Hides the activity's XView layer on the UI thread; XViewEventHandler.onStart posts it when the
 * popup XView starts.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class HideLoadingRunnable implements Runnable {

    final XViewEventHandler handler;

    HideLoadingRunnable(XViewEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.xViewLayer.setVisibility(View.GONE);
    }
}
