/*
 * Dismisses the ImWareDialog on any touch and returns true, which consumes the event so the
 * touched view's own touch handling does not run.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final ImWareDialog dialog;
    TouchDismissListener(ImWareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        return true;
    }
}
