package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false while the view is hidden lets touches pass through to other handlers.
 */
final class VisibilityTouchListener implements View.OnTouchListener {
    final JShopBaseMainActivity activity;

    VisibilityTouchListener(JShopBaseMainActivity atyToken) {
        this.activity = atyToken;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // consume touches while the view is shown
        return paramView.getVisibility() == View.VISIBLE;
    }
}
