/*
 * Runnable posted when parsing or reading a response throws; it forwards to the callback's onError
 * with no details.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

final class DeliverExceptionTask implements Runnable {

    final ShopMenuListener listener;

    DeliverExceptionTask(ShopMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.listener.onError();
    }
}
