package com.jd.lib.jshop.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

final class VideoProductTouchListener implements View.OnTouchListener {
    VideoProductTouchListener(JShopVideoSmallProductView view) {
        this.productView = view;
    }

    final JShopVideoSmallProductView productView;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
