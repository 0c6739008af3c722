/*
 * Completion callback that reloads the page by calling refreshData on the JShopBaseMainActivity it
 * was built with, once the awaited work finishes.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshopcore.jshop.utils.CompletionCallback;

final class ActivityRefreshCallback implements CompletionCallback {
    ActivityRefreshCallback(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    final JShopBaseMainActivity activity;

    @Override
    public final void onComplete() {
        activity.refreshData();
    }
}
