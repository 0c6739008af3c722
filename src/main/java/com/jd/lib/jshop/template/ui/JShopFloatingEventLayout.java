/*
 * RelativeLayout that shows each incoming touch event to an optional TouchDispatchListener before
 * normal dispatch.
 */
package com.jd.lib.jshop.template.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class JShopFloatingEventLayout extends RelativeLayout {
    private TouchDispatchListener touchListener;
    public final void setTouchListener(TouchDispatchListener listener) {
        this.touchListener = listener;
    }

    public JShopFloatingEventLayout(Context context) {
        this(context, null);
    }

    public JShopFloatingEventLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JShopFloatingEventLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.touchListener != null) {
            // The listener's return value is ignored: it sees every event, including ones children
            // later consume, but cannot stop delivery.
            this.touchListener.onDispatchTouch(this, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public interface TouchDispatchListener {
        /**
         * Called for each event reaching this layout, with the layout itself as view.
         */
        boolean onDispatchTouch(View view, MotionEvent event);
    }
}
