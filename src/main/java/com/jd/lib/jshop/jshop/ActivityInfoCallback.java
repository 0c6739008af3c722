/*
 * Receives the network callbacks of the activity info request and hands the outcome to the owning
 * screen by posting a runnable. On failure it posts the error runnable; when the request ends it
 * posts the success runnable carrying the response. Start and progress are ignored.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Http for retrieving activity info
 *
 */

final class ActivityInfoCallback implements HttpGroup.OnAllListener {
    final JShopBaseMainActivity activity;

    ActivityInfoCallback(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onError(HttpError httpError) {
        activity.post(new ActivityInfoErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        activity.post(new ActivityInfoSuccessRunnable(this, httpResponse));
    }
}
