/*
 * Receives the floor info request's callbacks for the shop screen. Start records the request time
 * on the screen. An error is reported through reportFloorLoad with its message, or with an empty
 * string when the error or its message is null, before the error runnable is posted. An end posts
 * the success runnable.
 */
package com.jd.lib.jshop.jshop;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class FloorInfoCallback implements HttpGroup.OnAllListener {
    final JShopBaseMainActivity activity;

    FloorInfoCallback(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public void onStart() {
        activity.floorRequestStartTime = System.currentTimeMillis();
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onError(HttpError httpError) {
        activity.reportFloorLoad(true, httpError != null && httpError.getMessage() != null ? httpError.getMessage() : "", null);
        activity.post(new FloorInfoErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        activity.post(new FloorInfoSuccessRunnable(this, httpResponse));
    }
}
