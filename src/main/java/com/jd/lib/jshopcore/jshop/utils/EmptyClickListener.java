/*
 * Click listener whose onClick does nothing when a view is tapped.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

/**
 * No-op click listener.
 */
final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
