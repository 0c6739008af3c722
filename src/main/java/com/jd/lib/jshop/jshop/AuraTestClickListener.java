/*
 * Click listener bound to an AuraTestActivity. Its onClick body is empty, so a click changes
 * nothing.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class AuraTestClickListener implements View.OnClickListener {
    final AuraTestActivity activity;

    AuraTestClickListener(AuraTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
