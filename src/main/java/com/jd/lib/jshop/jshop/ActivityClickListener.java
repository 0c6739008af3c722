/*
 * Forwards every click on the view it is attached to into the owning activity's handleActionClick
 * method.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    @Override
    public void onClick(View v) {
        activity.handleActionClick();
    }

    ActivityClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }
}
