/*
 * Runnable that ShopMenuListener posts when the response or its JSON body is null; it calls the
 * callback's onEnd.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

final class DeliverEndTask implements Runnable {

    final ShopMenuListener listener;

    DeliverEndTask(ShopMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.listener.onEnd();
    }
}
