/*
 * A point listener that moves the holder's float view to each point it receives.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.jd.lib.jshop.template.ui.floatView.core.PointListener;

/**
 * 拖动移动监听
 */
final class FloatViewMoveCallback implements PointListener {

    final FloatViewHoledr holder;

    FloatViewMoveCallback(FloatViewHoledr holder) {
        this.holder = holder;
    }

    @Override
    public final void onPointChanged(@NonNull Point point) {
        // Unlike the drag callback, this uses the point as given with no centring, so it is
        // treated as the top-left position.
        holder.moveTo(point.x, point.y);
    }
}
