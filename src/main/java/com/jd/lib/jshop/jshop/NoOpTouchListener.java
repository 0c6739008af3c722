/*
 * Touch listener that always returns false, so it never consumes events and the view's normal
 * touch handling continues.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final NextPageLoader2 loader;

    NoOpTouchListener(NextPageLoader2 loader) {
        this.loader = loader;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
