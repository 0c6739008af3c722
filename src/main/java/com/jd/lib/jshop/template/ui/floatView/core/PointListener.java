package com.jd.lib.jshop.template.ui.floatView.core;

import android.graphics.Point;
import android.support.annotation.NonNull;

/**
 * 位置变化监听
 */
public interface PointListener {

    /**
     * The new top-left corner of the moving view, in its parent's coordinates.
     */
    void onPointChanged(@NonNull Point point);
}
