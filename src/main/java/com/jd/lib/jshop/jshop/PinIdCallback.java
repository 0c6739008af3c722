/*
 * Runs after the shop data request and opens pinUrl with the shop's pin id added as a pinid query
 * parameter.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.helper.SimpleListener;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class PinIdCallback implements SimpleListener {
    PinIdCallback(AppendPinRunnable runnable) {
        parent = runnable;
    }

    final AppendPinRunnable parent;

    @Override
    public final void call() {
        String pinId = "";

        if (parent.activity.shopInfo != null && parent.activity.shopInfo.shopHomeExtendInfo != null) {
            pinId = parent.activity.shopInfo.shopHomeExtendInfo.pinId;
        }

        // Nothing opens unless pinUrl is non-empty, contains compass-jd and a pin id exists; a URL
        // that already holds '?' gets '&pinid=', and any other gets '?pinid='.
        if (!TextUtils.isEmpty(parent.pinUrl) && parent.pinUrl.contains("compass-jd") && !TextUtils.isEmpty(pinId)) {
            final String fullUrl = parent.pinUrl + (parent.pinUrl.contains("?") ? "&" : "?") + "pinid=" + pinId;
            JumpHelper.openUrl(parent.activity, fullUrl);
        }
    }
}
