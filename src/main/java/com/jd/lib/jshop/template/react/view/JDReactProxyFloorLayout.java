/*
 * A LinearLayout that carries one ShopCallback, set and read through final accessors. The value is
 * null until setFloor is called, and the layout never reads it itself.
 */
package com.jd.lib.jshop.template.react.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jd.lib.jshop.template.callback.ShopCallback;

public class JDReactProxyFloorLayout extends LinearLayout {


    private ShopCallback floor;

    public JDReactProxyFloorLayout(Context context) {
        super(context);
    }

    public JDReactProxyFloorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JDReactProxyFloorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setFloor(ShopCallback floor) {
        this.floor = floor;
    }

    public final ShopCallback getFloor() {
        return floor;
    }
}
