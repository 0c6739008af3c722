package com.jd.lib.jshop.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

final class VideoProductTouchListener implements View.OnTouchListener {
    VideoProductTouchListener(JShopVideoSmallProductView view) {
        this.productView = view;
    }

    final JShopVideoSmallProductView productView;

    /**
     * The strip scrolls by itself, so its touches are taken here: a finger lifted from it is a tap
     * on the strip.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            productView.performClick();
        }
        return true;
    }
}
