/*
 * Touch listener that gives the touched view focus and returns false, so the view still handles
 * the touch in its usual way.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

final class HotWordFocusTouchListener implements View.OnTouchListener {
    final JshopHotWordFragment fragment;

    HotWordFocusTouchListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        return false;
    }
}
