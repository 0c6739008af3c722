package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Applies a finished page-skin response from the fragment's posted queue.
 */
final class ResponseParseTask implements Runnable {
    final ProductListHttpListener listener;
    final HttpResponse response;
    ResponseParseTask(ProductListHttpListener listener, HttpResponse response) {
        this.listener = listener; this.response = response;
    }

    @Override
    public final void run() {
        // A null response is dropped, and no skin is applied.
        if (response != null) {
            JDJSONObject jsonResult = response.getFastJsonObject();
            listener.fragment.onPageSkinLoaded(jsonResult);
        }
    }
}
