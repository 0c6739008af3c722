package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 四宫格商品组件: four products in two rows of two. Each cell has the product's picture, name, price and
 * an add-to-cart button.
 */
public class FreeLayout4Floor extends ProductFloor {

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        bindItem(floorData);
    }

    @Override
    public final View createView(ViewGroup container) {
        View floorItem = LayoutInflater.from(context).inflate(R.layout.jshop_m_free_layout4, null);
        titleView = (TextView) floorItem.findViewById(R.id.jshop_m_free_title);
        moreView = floorItem.findViewById(R.id.jshop_m_title_margin);

        // Two squares share the app width with a 3 dp gap, as in FreeLayout2Floor.
        int imageSize2 = (appWidth - DPIUtil.dip2px(3.0f)) / 2;
        // Cells are registered in reading order, so product i goes to cell i.
        addCell(floorItem.findViewById(R.id.free4_cell1), imageSize2);
        addCell(floorItem.findViewById(R.id.free4_cell2), imageSize2);
        addCell(floorItem.findViewById(R.id.free4_cell3), imageSize2);
        addCell(floorItem.findViewById(R.id.free4_cell4), imageSize2);
        return floorItem;
    }
}
