/*
 * Touch listener that takes no action and returns false for every event, so the view handles all
 * touches itself.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
    final SearchWordController owner;

    NoopTouchListener(SearchWordController controller) {
        owner = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
