/*
 * A touch listener that sends ACTION_DOWN to FloatViewHoledr's static press handler and ACTION_UP
 * to its release handler; other actions are ignored.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触碰监听
 */
final class FloatViewTouchListener implements View.OnTouchListener {

    final FloatViewHoledr holder;

    FloatViewTouchListener(FloatViewHoledr holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            FloatViewHoledr.onViewPressed(v);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            FloatViewHoledr.onViewReleased(v);
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still run.
        return false;
    }
}
