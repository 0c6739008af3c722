/*
 * Click listener for the test activity whose handler is empty, so clicks have no effect.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class AuraTestClickListener2 implements View.OnClickListener {
    AuraTestClickListener2(AuraTestActivity activity) {
        this.activity = activity;
    }

    final AuraTestActivity activity;

    @Override
    public final void onClick(View v) {
    }
}
