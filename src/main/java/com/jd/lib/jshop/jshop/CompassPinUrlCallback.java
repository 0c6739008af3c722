/*
 * Runs after OpenCompassUrlRunnable's shop-data request: for a non-empty URL containing
 * "compass-jd" and a non-empty pinId, it appends the pin and opens the URL; otherwise it does
 * nothing.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.helper.SimpleListener;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class CompassPinUrlCallback implements SimpleListener {
    final OpenCompassUrlRunnable parent;

    CompassPinUrlCallback(OpenCompassUrlRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void call() {
        String pin = "";
        if (parent.activity.shopInfo != null && parent.activity.shopInfo.shopHomeExtendInfo != null) {
            pin = parent.activity.shopInfo.shopHomeExtendInfo.pinId;
        }

        if (!TextUtils.isEmpty(parent.url)
                && parent.url.contains("compass-jd")
                && !TextUtils.isEmpty(pin)) {
            // The separator follows any existing query: "a/b" becomes "a/b?pinid=P", and "a/b?x=1"
            // becomes "a/b?x=1&pinid=P".
            String url = parent.url + (parent.url.contains("?") ? "&" : "?") + "pinid=" + pin;
            JumpHelper.openUrl(parent.activity, url);
        }
    }
}
