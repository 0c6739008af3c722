/*
 * Runnable posted through the activity by ShopMenuListener when the request reports that it has
 * started.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

final class DeliverStartTask implements Runnable {

    final ShopMenuListener listener;

    DeliverStartTask(ShopMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    }

}
