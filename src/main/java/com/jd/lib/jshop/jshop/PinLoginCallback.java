/*
 * Finishes a compass-jd jump once shop data has been reloaded after login. It reads the shop's
 * pinId and opens the stored URL with pinid appended as a query parameter.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.helper.SimpleListener;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;

final class PinLoginCallback implements SimpleListener {
    final LoginRetryTask loginRetryTask;

    @Override
    public void call() {
        String customPin = "";
        if (loginRetryTask.clickListener.activity.shopInfo != null && loginRetryTask.clickListener.activity.shopInfo.shopHomeExtendInfo != null) {
            customPin = loginRetryTask.clickListener.activity.shopInfo.shopHomeExtendInfo.pinId;
        }
        // Nothing opens when the URL is empty, is not a compass-jd link, or the shop has no pin.
        if (!TextUtils.isEmpty(loginRetryTask.url) && loginRetryTask.url.contains("compass-jd") && !TextUtils.isEmpty(customPin)) {
            String url = loginRetryTask.url + (loginRetryTask.url.contains("?") ? "&" : "?") + "pinid=" + customPin;
            JumpHelper.openUrl(loginRetryTask.clickListener.activity, url);
        }
    }

    PinLoginCallback(LoginRetryTask task) {
        loginRetryTask = task;
    }
}
