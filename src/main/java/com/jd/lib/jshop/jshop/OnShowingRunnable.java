package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * Reveals the loaded xview once it starts showing.
 */
final class OnShowingRunnable implements Runnable {

    OnShowingRunnable(XViewLoadCallback callback) {
        this.holder = callback;
    }

    final XViewLoadCallback holder;

    @Override
    public final void run() {
        Log.d("jshopdev", "  xview is showing !!!  ");
        holder.activity.xViewLoadingView.setVisibility(View.GONE);
        // The fallback view's visibility is left as it is.
        holder.activity.xViewContainer.setVisibility(View.VISIBLE);
    }
}
