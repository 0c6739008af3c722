/*
 * Requests the shop data, and on completion PinIdCallback appends the shop's pin id to pinUrl and
 * opens it.
 */
package com.jd.lib.jshop.jshop;

final class AppendPinRunnable implements Runnable {
    final JShopBaseMainActivity activity;
    final String pinUrl;

    AppendPinRunnable(JShopBaseMainActivity activity, String pinUrl) {
        this.activity = activity;
        this.pinUrl = pinUrl;
    }

    @Override
    public final void run() {
        activity.requestShopData(new PinIdCallback(this));
    }
}
