/*
 * When a finger lifts without a fling, treats the list as settled and runs the loader's idle
 * handling, which applies deferred refreshes and checks for the bottom.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class IdleTouchListener implements View.OnTouchListener {
    final ShopPromotionNextPageLoader owner;

    IdleTouchListener(ShopPromotionNextPageLoader loader) {
        owner = loader;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // bindAdapter sets scrollListener just before installing this listener, so it is
                // present when a touch arrives.
                if (!owner.flinging) {
                    owner.scrollListener.onScrollIdle();
                }

                break;
            default:
                break;
        }
        return false;
    }
}
