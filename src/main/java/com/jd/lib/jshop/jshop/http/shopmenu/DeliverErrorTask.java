/*
 * Runnable posted when typed data reports failure with a code other than "0"; it calls onError
 * without passing code or message.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

final class DeliverErrorTask implements Runnable {

    final ShopMenuListener listener;
    final String code;
    final String message;

    DeliverErrorTask(ShopMenuListener listener, String code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.listener.onError();
    }

}
