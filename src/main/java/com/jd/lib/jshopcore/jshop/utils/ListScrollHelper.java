package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll offsets of lists, which keep no scroll position of their own.
 */
public final class ListScrollHelper {

    private ListScrollHelper() {
    }

    /**
     * How far the list has scrolled from its top, in pixels: 0 exactly when its first row shows
     * whole at the top. Rows above the first visible one count as tall as that one (for example
     * the third row at top -20 with 100 px rows gives 220).
     */
    public static int getScrollY(AbsListView list) {
        View first = list == null ? null : list.getChildAt(0);
        if (first == null) {
            return 0;
        }
        return list.getFirstVisiblePosition() * first.getHeight() - first.getTop() + list.getPaddingTop();
    }
}
