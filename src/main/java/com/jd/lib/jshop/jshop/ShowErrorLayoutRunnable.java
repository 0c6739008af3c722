/*
 * Switches the shop detail screen to its error state. It shows the error container, creates an
 * ErrorViewHelper for it once and reuses it on later failures, fills in the timeout title, error
 * tip and retry button text, and hides the scroll view that holds the shop content.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;

final class ShowErrorLayoutRunnable implements Runnable {
    final JShopNewDetailActivity activity;

    ShowErrorLayoutRunnable(JShopNewDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.mDetailErrorLayout.setVisibility(View.VISIBLE);
        if (this.activity.detailHelper == null) {
            this.activity.detailHelper = new ErrorViewHelper(this.activity, this.activity.mDetailErrorLayout);
        }
        JShopNewDetailActivity jShopNewDetailActivity = this.activity;
        // showEmptyView is given the activity's click listener, and the view it returns is stored
        // as rootView and made visible below.
        jShopNewDetailActivity.rootView = this.activity.detailHelper.showEmptyView(this.activity.clickListener);
        this.activity.detailHelper.setTexts(this.activity.getString(R.string.jshop_time_out_err), this.activity.getString(R.string.jshop_req_error_tip), "");
        this.activity.detailHelper.setButtonText(this.activity.getString(R.string.jshop_retry_button));
        this.activity.rootView.setVisibility(View.VISIBLE);
        this.activity.mDetailScrollView.setVisibility(View.GONE);
    }
}
