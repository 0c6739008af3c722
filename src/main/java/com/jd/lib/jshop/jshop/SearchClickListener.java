/*
 * Opens shop search and logs the tap when the search box is tapped, but ignores taps while the
 * cover view is visible.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchClickListener implements View.OnClickListener {
    SearchClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    final JShopBaseMainActivity activity;

    @Override
    public final void onClick(View v) {
        // A null cover view counts as hidden.
        if (activity.coverView == null || activity.coverView.getVisibility() != View.VISIBLE) {
            JDMtaUtils.sendCommonData(activity, "Shop_SearchMain_SearchBox", "", "", activity, activity.shopId, PDHelper.getPDClassName(), "", "Shop_SearchMain", activity.shopId);
            activity.openSearch();
        }
    }
}
