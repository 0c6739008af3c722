/*
 * Runnable posted once typed response data passes the success check; it hands the parsed data
 * object to the callback's onSuccess, then reads the response's JSON object.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

import com.jd.lib.jshop.jshop.http.JShopHttpRemoteData;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class DeliverSuccessTask implements Runnable {

    final ShopMenuListener listener;
    final JShopHttpRemoteData data;
    final HttpResponse response;

    DeliverSuccessTask(ShopMenuListener listener, JShopHttpRemoteData data, HttpResponse response) {
        this.listener = listener;
        this.data = data;
        this.response = response;
    }

    @Override
    public final void run() {
        listener.listener.onSuccess(data);
        response.getFastJsonObject();
    }
}
