/*
 * Touch listener that treats a finger release as a scroll-idle signal for the loader unless a
 * fling is pending, and never consumes the event.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class TouchReleaseListener implements View.OnTouchListener {
    final NextPageLoader2 loader;

    TouchReleaseListener(NextPageLoader2 loader) {
        this.loader = loader;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 1 is ACTION_UP. After a fling pendingReset is true, so the release is ignored
            // here.
            case 1:
                if (!this.loader.pendingReset) {
                    this.loader.scrollListener.onScrollIdle();
                    break;
                }
                break;
        }
        return false;
    }
}
