/*
 * Shows or hides the shop screen's error view on the screen's queue, swapping it with the content
 * view. The helper is created lazily on first use. The empty view is requested and given the error
 * background colour on every run, whichever way the flag points.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.utils.ErrorViewHelper;

final class ErrorViewUpdater implements Runnable {
    final JShopBaseMainActivity activity;
    final boolean showError;

    ErrorViewUpdater(JShopBaseMainActivity jShopBaseMainActivity, boolean z) {
        this.activity = jShopBaseMainActivity;
        this.showError = z;
    }

    @Override
    public final void run() {
        if (activity.errorViewHelper == null) {
            activity.errorViewHelper = new ErrorViewHelper(activity, activity.errorContainer);
        }
        activity.errorView = (ViewGroup) activity.errorViewHelper.showEmptyView(activity.retryClickListener);
        activity.errorView.getChildAt(0).setBackgroundColor(activity.getResources().getColor(R.color.jshop_error_bg_color));
        // With showError, the time-out texts and retry button label are set and the button is
        // enabled. The content view is then hidden and onErrorViewShown is called, and the early
        // return skips the hide branch.
        if (showError) {
            activity.errorViewHelper.setTexts(activity.getString(R.string.jshop_time_out_err), activity.getString(R.string.jshop_req_error_tip), null);
            activity.errorViewHelper.setButtonText(activity.getString(R.string.jshop_retry_button));
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.findViewById(com.weltetia.common.R.id.jd_tip_button).setEnabled(true);
            activity.contentView.setVisibility(View.GONE);
            activity.onErrorViewShown();
            return;
        }
        // Otherwise the error view is hidden and the content view shown again.
        if (activity.errorView != null) {
            activity.errorView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        }
    }
}
