/*
 * Receives the outcome of a page-skin HTTP request and hands it to the fragment's posted queue. A
 * finished response is parsed and applied there, while an error only restores the default status
 * bar style. Start and progress callbacks are ignored.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ProductListHttpListener implements HttpGroup.OnAllListener {
    final JshopProductListFrament fragment;
    ProductListHttpListener(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public final void onStart() {}

    @Override
    public final void onProgress(int total, int current) {}

    @Override
    public final void onEnd(HttpResponse response) {
        fragment.post(new ResponseParseTask(this, response));
    }

    @Override
    public final void onError(HttpError error) {
        fragment.post(new ShowErrorTask2(this));
    }
}
