/*
 * Switches the detail page to its network error state by showing the error layout with failure
 * texts and an icon and hiding the detail scroll view.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;

final class ErrorLayoutRunnable implements Runnable {
    ErrorLayoutRunnable(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void run() {
        activity.mDetailErrorLayout.setVisibility(View.VISIBLE);
        // The helper is created on first use and reused afterwards, so repeated errors share one
        // instance bound to the same layout.
        if (activity.detailHelper == null) {
            activity.detailHelper = new ErrorViewHelper(activity, activity.mDetailErrorLayout);
        }
        activity.rootView = activity.detailHelper.showEmptyView(activity.clickListener);
        activity.detailHelper.setTexts(activity.getString(R.string.jshop_net_fail), activity.getString(R.string.jshop_net_check), "");
        activity.detailHelper.setIconResource(com.weltetia.common.R.drawable.y_03);
        activity.rootView.setVisibility(View.VISIBLE);
        activity.mDetailScrollView.setVisibility(View.GONE);
    }
}
