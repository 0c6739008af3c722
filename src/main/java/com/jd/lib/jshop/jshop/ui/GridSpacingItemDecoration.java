/*
 * Gives each item in a StaggeredGridLayoutManager list the same spacing on all four sides, except
 * when the grid has one span, where every offset is zero.
 */
package com.jd.lib.jshop.jshop.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    // no spacing when there is a single span
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent must use a StaggeredGridLayoutManager; any other layout manager makes this
        // cast throw ClassCastException.
        if (((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount() == 1) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
