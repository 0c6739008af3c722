package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * Shows the fallback view in place of the xview when its load fails.
 */
final class OnErrorRunnable implements Runnable {

    OnErrorRunnable(XViewLoadCallback callback) {
        this.holder = callback;
    }

    final XViewLoadCallback holder;

    @Override
    public final void run() {
        Log.d("jshopdev", "  xview is onError !!!  ");
        // Loading and content are both hidden, so only the fallback view is left on screen.
        holder.activity.xViewLoadingView.setVisibility(View.GONE);
        holder.activity.xViewContainer.setVisibility(View.GONE);
        holder.activity.fallbackView.setVisibility(View.VISIBLE);
    }
}
