/*
 * Click handler that hides the activity's tab guide view and clears the reference, so later clicks
 * find it null and do nothing.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final JshopMainShopActivity activity;

    HideViewClickListener(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.activity.tabGuideView != null) {
            this.activity.tabGuideView.setVisibility(View.GONE);
            this.activity.tabGuideView = null;
        }
    }
}
