/*
 * Touch listener that returns true for every event, so touches on the view it is set on are
 * consumed there and not passed on.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final JshopProductListFrament fragment;

    ConsumeTouchListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
