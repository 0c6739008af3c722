/*
 * Runnable that asks the main shop activity for shop data, passing a CompassPinUrlCallback that
 * builds the final URL from url.
 */
package com.jd.lib.jshop.jshop;

final class OpenCompassUrlRunnable implements Runnable {
    final String url;
    final JshopMainShopActivity activity;

    OpenCompassUrlRunnable(JshopMainShopActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        this.activity.requestShopData(new CompassPinUrlCallback(this));
    }

}
