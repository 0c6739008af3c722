/*
 * Touch listener that consumes touches only while the touched view is visible. Otherwise it
 * returns false, so the event goes on to other handlers.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class VisibilityTouchListener implements View.OnTouchListener {
    final JShopBaseMainActivity activity;

    VisibilityTouchListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // consume touches while the view is shown
        return view.getVisibility() == View.VISIBLE;
    }
}
