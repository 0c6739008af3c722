/*
 * Hides the main shop page's tab guide view and clears the reference; the null check makes
 * repeated runs a no-op.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class HideLoadingRunnable2 implements Runnable {
    final JshopMainShopActivity activity;

    HideLoadingRunnable2(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.tabGuideView != null) {
            activity.tabGuideView.setVisibility(View.GONE);
            activity.tabGuideView = null;
        }
    }
}
