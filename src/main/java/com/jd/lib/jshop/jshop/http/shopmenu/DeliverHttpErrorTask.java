/*
 * Runnable posted when the network layer reports an HttpError; it calls the callback's onError
 * without handing the error on.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

import com.weltetia.jdsdk.network.toolbox.HttpError;

final class DeliverHttpErrorTask implements Runnable {

    final ShopMenuListener listener;
    final HttpError error;

    DeliverHttpErrorTask(ShopMenuListener listener, HttpError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        listener.listener.onError();
    }

}
