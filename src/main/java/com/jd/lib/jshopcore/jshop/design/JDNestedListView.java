package com.jd.lib.jshopcore.jshop.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that scrolls nested inside a CoordinatorLayout: its scrolls go to the nested
 * scrolling parent first (the app bar collapses before the list moves), like JDNestedGridView.
 */
public class JDNestedListView extends ListView {
    public JDNestedListView(Context context) {
        this(context, null);
    }

    public JDNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(true);
    }
}
