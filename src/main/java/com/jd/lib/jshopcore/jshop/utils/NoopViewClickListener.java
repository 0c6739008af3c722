/*
 * Click listener with an empty onClick, so any click it receives has no effect.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

final class NoopViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
