/*
 * Handles a tap on the error view's retry button: it prepares the screen for a retry, disables the
 * tapped view, then reloads after 10 ms.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class RetryClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    RetryClickListener(JShopBaseMainActivity jShopBaseMainActivity) {
        this.activity = jShopBaseMainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (JShopBaseMainActivity.DEBUG)
            Log.d("JshopMainShopActivity", "mRetryOnclick ");
        activity.prepareRetry();
        view.setEnabled(false);
        activity.reloadDelayed(10L);
    }
}
