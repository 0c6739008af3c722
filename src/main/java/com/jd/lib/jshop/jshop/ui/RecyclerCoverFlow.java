/*
 * A RecyclerView tied to a CoverFlowLayoutManger that draws the selected item on top of its
 * neighbours. Each constructor installs the manager, turns on custom drawing order and disables
 * overscroll. getChildDrawingOrder then remaps the draw slots so that items after the selected one
 * are drawn in reverse and the selected one is drawn last.
 */
package com.jd.lib.jshop.jshop.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerCoverFlow extends RecyclerView {
    private CoverFlowLayoutManger layoutManager;

    public RecyclerCoverFlow(Context context) {
        super(context);
        initCoverFlow();
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCoverFlow();
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCoverFlow();
    }

    private void initCoverFlow() {
        layoutManager = new CoverFlowLayoutManger(false);
        setLayoutManager(layoutManager);
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Rejecting other managers keeps the cast in getChildDrawingOrder from failing.
        if (!(layout instanceof CoverFlowLayoutManger)) {
            throw new IllegalArgumentException("The layout manager must be CoverFlowLayoutManger");
        }
        super.setLayoutManager(layout);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int pos) {
        CoverFlowLayoutManger manager = (CoverFlowLayoutManger) getLayoutManager();
        // The selected item, counted among the children from the first visible one.
        int centerPosition = manager.getSelectedPosition() - manager.getFirstVisiblePosition();
        if (centerPosition < 0) {
            centerPosition = 0;
        } else if (centerPosition > childCount) {
            centerPosition = childCount;
        }
        // the center item is drawn last, the items after it in reverse order
        if (pos == centerPosition) {
            pos = childCount - 1;
        } else if (pos > centerPosition) {
            // With 5 children and the selected one at index 2, draw slots 0 to 4 return children
            // 0, 1, 4, 3, 2, so the selected child is drawn last, over both sides.
            pos = centerPosition + childCount - 1 - pos;
        }
        return pos;
    }

}
