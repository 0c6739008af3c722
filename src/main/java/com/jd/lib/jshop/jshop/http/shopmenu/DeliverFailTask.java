/*
 * Runnable posted when an untyped JSON body fails the success check (success false, code empty or
 * not "0"); it calls onError.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

final class DeliverFailTask implements Runnable {

    final ShopMenuListener listener;
    final String code;
    final String message;

    DeliverFailTask(ShopMenuListener listener, String code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.listener.onError();
    }

}
