/*
 * Click listener that onCreate sets on the shop page's float container; it keeps the activity
 * reference, and its onClick body is empty.
 */
package com.jd.lib.jshop;

import android.view.View;

final class FloatContainerClickListener implements View.OnClickListener {
    final JShopActivityActivity activity;

    FloatContainerClickListener(JShopActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
