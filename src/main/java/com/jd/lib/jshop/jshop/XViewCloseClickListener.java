/*
 * Closes the XView header when its close control is tapped, but only while the header is in state
 * 101. It resets the header to a white background and default style, destroys and drops the XView,
 * and then notifies the activity.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.common.R;

/**
 * Click listener that removes the XView
 * Cleans up XView resources and restores UI
 */
final class XViewCloseClickListener implements View.OnClickListener {

    final JShopBaseMainActivity activity;

    XViewCloseClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.xViewHeader != null && activity.xViewHeader.state == 101) {
            activity.xViewHeader.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.restoreHeaderStyle();
            activity.xViewHeader.reset();
            if (activity.xView != null) {
                // Errors from destroy are printed and ignored, so xView is still cleared and the
                // activity is still notified.
                try {
                    activity.xView.destroyXView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the field lets later checks treat the XView as gone.
                activity.xView = null;
            }
            activity.onXViewRemoved();
        }
    }
}
