/*
 * Receives the callbacks of a single HTTP request made for a big-promotion fragment. It stamps the
 * start time on the fragment. On success or failure it hands the work back through runnables
 * posted via the fragment's post method.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class BigPromotionRequestListener implements HttpGroup.OnAllListener {
    final JDReactBigPromotionFragment bigPromotionFragment;

    BigPromotionRequestListener(JDReactBigPromotionFragment frag) {
        bigPromotionFragment = frag;
    }

    @Override
    public final void onStart() {
        // Stored on the fragment in milliseconds since the epoch, not in this listener.
        bigPromotionFragment.requestStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onError(HttpError httpError) {
        // The error view with its reload button is posted to the UI thread, and then the failure
        // is reported.
        bigPromotionFragment.post(new DelayedReloadRunnable(this));
        // A null error or a null message is reported as an empty string, so handlePromotionError
        // never receives null.
        bigPromotionFragment.handlePromotionError(httpError != null && httpError.getMessage() != null ? httpError.getMessage() : "");
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        // The response, which may be null, is processed when the posted PromotionResponseRunnable
        // runs, not inside this callback.
        bigPromotionFragment.post(new PromotionResponseRunnable(this, httpResponse));
    }
}
