/*
 * Network callback that hands each outcome to fragment.post instead of handling it inside the
 * callback: a finished response is wrapped in HotWordResponseRunnable2 and an error in
 * HotWordRetryRunnable. Start and progress events are ignored.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class HotWordDispatchListener implements HttpGroup.OnAllListener {
    final JshopHotWordFragment fragment;

    HotWordDispatchListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        fragment.post(new HotWordResponseRunnable2(this, httpResponse));
    }

    @Override
    public final void onError(HttpError httpError) {
        fragment.post(new HotWordRetryRunnable(this));
    }

    @Override
    public final void onProgress(int total, int current) {

    }
}
