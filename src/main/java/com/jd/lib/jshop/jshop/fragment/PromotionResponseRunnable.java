/*
 * Posted task that checks a big-promotion response and either passes the parsed JSON to the
 * fragment or shows the fragment's network error view.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PromotionResponseRunnable implements Runnable{
    final BigPromotionRequestListener listener;
    final HttpResponse response;

    PromotionResponseRunnable(BigPromotionRequestListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // A null response or a null parsed body shows the network error view and stops here.
        if (response == null || response.getFastJsonObject() == null) {
            listener.bigPromotionFragment.showNetErrorView();
            return;
        }
        JDJSONObject json = response.getFastJsonObject();
        if (json != null) {
            // optInt reads a missing code as 0, so a body without a code counts as success and is
            // handled as a promotion result.
            if (json.optInt("code") == 0) {
                listener.bigPromotionFragment.handlePromotionResult(json);
            } else {
                listener.bigPromotionFragment.showNetErrorView();
            }

        } else {
            listener.bigPromotionFragment.showNetErrorView();
        }

    }
}
