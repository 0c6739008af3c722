/*
 * A ScreenSnapper callback that, when snapping finishes, notifies the FloatViewHoledr it reaches
 * through its owning drag callback.
 */
package com.jd.lib.jshop.template.ui.floatView.widget;

import com.jd.lib.jshop.template.ui.floatView.core.ScreenSnapper;

final class ScreenSizeCallback implements ScreenSnapper.Callback {

    final FloatViewDragCallback owner;

    ScreenSizeCallback(FloatViewDragCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        owner.holder.onSnapFinished();
    }
}
