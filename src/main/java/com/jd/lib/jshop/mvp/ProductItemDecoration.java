/*
 * Sets the spacing around each item in the product grid. Adapter position 0 gets no top gap and
 * the last adapter item gets a 3dp top gap. The items between form a grid: the first row has 10dp
 * above it, later rows 3dp. Column 0 gets 1.5dp on its right and other columns 1.5dp on their
 * left, so column 0 and column 1 sit 3dp apart.
 */
package com.jd.lib.jshop.mvp;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.sdk.utils.DPIUtil;

/**
 * recyclerview缩小itemView间距
 * 第一个 item 以及 最后一个 item 的间距做了特殊处理
 */
final class ProductItemDecoration extends RecyclerView.ItemDecoration {
    final JShopRecommendProductActivity activity;

    ProductItemDecoration(JShopRecommendProductActivity activity) {
        this.activity = activity;
    }

    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            outRect.top = 0;
            return;
        }

        // This check runs before the grid math, so the final item never gets the first-row or side
        // offsets, even if its index falls in row 0.
        if (position == activity.adapter.getItemCount() - 1) {
            outRect.top = DPIUtil.dip2px(3);
            return;
        }

        // Position 0 stands outside the grid, so indices shift down by one. With span count 2,
        // position 5 becomes 4: row 2, column 0, so it gets a 3dp top and a 1.5dp right offset.
        position -= 1;
        int line = position / activity.layoutManager.getSpanCount();
        int column = position % activity.layoutManager.getSpanCount();

        if (line == 0) {
            outRect.top = DPIUtil.dip2px(10);
        } else {
            outRect.top = DPIUtil.dip2px(3);
        }
        if (column == 0) {
            outRect.right = DPIUtil.dip2px(1.5f);
        } else {
            outRect.left = DPIUtil.dip2px(1.5f);
        }
    }
}
