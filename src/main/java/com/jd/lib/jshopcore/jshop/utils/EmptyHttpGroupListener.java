/*
 * Implements every HttpGroup.OnAllListener callback as a no-op, for use wherever a request needs a
 * listener but its start, progress, result and error should be ignored.
 */
package com.jd.lib.jshopcore.jshop.utils;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class EmptyHttpGroupListener implements HttpGroup.OnAllListener {

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {

    }

    @Override
    public final void onError(HttpError httpError) {

    }

    @Override
    public final void onProgress(int progress, int max) {

    }

}
