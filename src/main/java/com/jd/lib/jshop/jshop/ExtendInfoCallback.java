/*
 * Receives the extend info request's callbacks and posts the error or success runnable onto the
 * owning screen. It passes itself, so those runnables can reach both the screen and the optional
 * SimpleListener kept in data. Start and progress do nothing.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.helper.SimpleListener;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Listener  for retrieving extend info
 *
 */

final class ExtendInfoCallback implements HttpGroup.OnAllListener {
    final JShopBaseMainActivity activity;
    /**
     * May be null; the success runnable calls it after handling the response and skips it when
     * null.
     */
    final SimpleListener data;

    ExtendInfoCallback(JShopBaseMainActivity jShopBaseMainActivity, SimpleListener simpleListener) {
        this.activity = jShopBaseMainActivity;
        this.data = simpleListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onError(HttpError httpError) {
        activity.post(new ExtendInfoErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        activity.post(new ExtendInfoSuccessRunnable(this, httpResponse));
    }
}
