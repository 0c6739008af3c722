/*
 * Treats a touch as a tap when the finger lifts within 5 dp of where it went down on both axes and
 * then hides the float container; it returns true for every event, so it consumes all touches.
 */
package com.jd.lib.jshop;

import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.jshop.template.ui.JShopFloatingEventLayout;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 轻触（移动不超过 5dp）时隐藏浮层
 */
final class TapTouchListener implements JShopFloatingEventLayout.TouchDispatchListener {
    final JShopActivityActivity activity;
    int downX;
    int downY;

    TapTouchListener(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final boolean onDispatchTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getRawY();
                downX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must pass; if dip2px(5) is 15, a release 10 px right and 14 px down is
                // a tap, while 16 px on either axis is not.
                if (Math.abs(downX - (int) event.getRawX()) <= DPIUtil.dip2px(5.0f) && Math.abs(downY - (int) event.getRawY()) <= DPIUtil.dip2px(5.0f)) {
                    activity.hideFloatContainer();
                    break;
                }
                break;
        }
        return true;
    }
}
