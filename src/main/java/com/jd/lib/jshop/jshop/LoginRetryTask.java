/*
 * Runs after login for a deferred compass-jd link: it asks the activity to reload shop data, and
 * PinLoginCallback then opens the link with the shop's pin.
 */
package com.jd.lib.jshop.jshop;

final class LoginRetryTask implements Runnable {
    final ItemClickListener clickListener;
    final String url;

    @Override
    public void run() {
        clickListener.activity.requestShopData(new PinLoginCallback(this));
    }

    LoginRetryTask(ItemClickListener clickListener, String url) {
        this.clickListener = clickListener;
        this.url = url;
    }
}
