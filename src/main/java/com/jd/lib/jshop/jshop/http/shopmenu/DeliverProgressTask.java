/*
 * Runnable holding a progress count and total, posted through the activity each time
 * ShopMenuListener receives a progress report.
 */
package com.jd.lib.jshop.jshop.http.shopmenu;

final class DeliverProgressTask implements Runnable {

    final ShopMenuListener listener;
    final int progress;
    final int total;

    DeliverProgressTask(ShopMenuListener listener, int progress, int total) {
        this.listener = listener;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
    }

}
