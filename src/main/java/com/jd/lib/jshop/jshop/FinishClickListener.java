/*
 * Click listener that finishes JshopMemberActivity, closing the member page.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    FinishClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
