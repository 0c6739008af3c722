/*
 * Turns drag events into calls on one FloatViewHoledr: it starts, moves and ends the drag, and
 * shows or updates the drag effect only while dragEffectEnabled is set. On snap it starts a
 * ScreenSnapper, which reports completion back through ScreenSizeCallback.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.jd.lib.jshop.template.ui.floatView.core.ScreenSnapper;

/**
 * 拖动监听
 */
final class FloatViewDragCallback implements FloatViewHoledr.DragCallback {

    final FloatViewHoledr holder;

    FloatViewDragCallback(FloatViewHoledr holder) {
        this.holder = holder;
    }

    @Override
    public final void onDragStart() {
        holder.startDrag();
        if (holder.dragEffectEnabled) {
            holder.showDragEffect();
        }
    }

    @Override
    public final void onDragMove(@NonNull Point point) {
        // 以触点为中心移动悬浮控件
        holder.moveTo(point.x - holder.floatView.getWidth() / 2, point.y - holder.floatView.getHeight() / 2);

        if (holder.dragEffectEnabled) {
            holder.updateDragEffect();
        }
    }

    @Override
    public final void onDragEnd() {
        holder.endDrag();
        // The effect is hidden whatever dragEffectEnabled says, so it is removed even if the flag
        // changed during the drag.
        holder.hideDragEffect();
    }

    @Override
    public final void onSnapToEdge() {
        new ScreenSnapper(holder.getResources().getDisplayMetrics(), holder.snapTarget, new ScreenSizeCallback(this));
    }
}
