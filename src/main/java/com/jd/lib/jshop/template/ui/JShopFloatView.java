/*
 * ListView that the user drags around as its own window. The down event records where the finger
 * touched inside the view, and each move and up sets the window position to the raw screen point
 * minus that offset. Every touch event is consumed.
 */
package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;

public class JShopFloatView extends ListView {

    /**
     * layoutParams and windowManager are taken on the down event that starts each drag.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    private float downX;
    private float downY;
    private float rawX;
    private float rawY;

    protected JShopFloatView() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        rawX = ev.getRawX();
        rawY = ev.getRawY() - 25;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The view sits in its own window, whose params the drag moves.
                layoutParams = (WindowManager.LayoutParams) getLayoutParams();
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                updateWindowPosition();
                downX = downY = 0.0f;
                break;
        }
        // true:表示消费了
        return true;
    }

    private void updateWindowPosition() {
        // For example, rawX 400 with downX 50 puts the window's x at 350, keeping the touched
        // point under the finger. This needs an earlier ACTION_DOWN, which sets layoutParams and
        // windowManager.
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        Log.e("float_view", " x =" + layoutParams.x + "  y =" + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }
}
