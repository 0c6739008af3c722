/*
 * Click listener bound to an AuraTestActivity; it keeps a reference to that activity and does
 * nothing when clicked.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class AuraTestNoOpClickListener implements View.OnClickListener {
    final AuraTestActivity activity;

    AuraTestNoOpClickListener(AuraTestActivity auraTestActivity) {
        this.activity = auraTestActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
