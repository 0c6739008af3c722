/*
 * Adapts DragHelper gesture events to the holder's DragCallback: down starts a drag, and each move
 * is turned into an integer point. Up ends the drag and then snaps to an edge, while cancel ends
 * it without snapping.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import android.graphics.Point;

import com.jd.lib.jshop.template.ui.floatView.core.DragHelper;

final class FloatViewGestureCallback implements DragHelper.Callback {

    final FloatViewHoledr holder;

    FloatViewGestureCallback(FloatViewHoledr holder) {
        this.holder = holder;
    }

    @Override
    public final void onDown() {
        holder.getDragCallback().onDragStart();
    }

    @Override
    public final void onMove(float x, float y) {
        // Casting to int truncates the fraction, for example 12.9 becomes 12.
        holder.getDragCallback().onDragMove(new Point((int) x, (int) y));
    }

    @Override
    public final void onUp() {
        holder.getDragCallback().onDragEnd();
        holder.getDragCallback().onSnapToEdge();
    }

    @Override
    public final void onCancel() {
        holder.getDragCallback().onDragEnd();
    }
}
