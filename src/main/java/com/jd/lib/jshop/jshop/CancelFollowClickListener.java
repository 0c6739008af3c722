/*
 * Click listener that hides the given main activity's cancel-follow layout. It looks the layout up
 * by id on each click.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.R;

final class CancelFollowClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    CancelFollowClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.findViewById(R.id.jshop_cancel_follow_layout).setVisibility(View.GONE);
    }
}
