/*
 * Runnable that requests shop data and passes along an OpenUrlCallback, which then opens url.
 */
package com.jd.lib.jshop.jshop;

final class OpenUrlRunnable implements Runnable {
    final String url;
    final JshopMainShopActivity activity;

    OpenUrlRunnable(JshopMainShopActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        this.activity.requestShopData(new OpenUrlCallback(this));
    }
}
