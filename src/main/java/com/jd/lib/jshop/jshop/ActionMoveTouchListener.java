package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes only ACTION_MOVE, so drags stop here while taps and releases pass through.
 */
final class ActionMoveTouchListener implements View.OnTouchListener {
    final JshopMainShopActivity activity;

    ActionMoveTouchListener(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
}
