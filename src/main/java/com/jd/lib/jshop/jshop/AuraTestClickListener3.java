/*
 * Forwards every click on the view it is attached to into AuraTestActivity.showFollowGiftTip for
 * the activity captured at construction.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class AuraTestClickListener3 implements View.OnClickListener {
    final AuraTestActivity activity;

    AuraTestClickListener3(AuraTestActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        AuraTestActivity.showFollowGiftTip(this.activity);
    }
}
