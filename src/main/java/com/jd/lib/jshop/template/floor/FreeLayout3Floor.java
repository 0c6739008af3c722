package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 三列商品组件: three products side by side in one row. Each cell has the product's picture, name, price
 * and an add-to-cart button.
 */
public class FreeLayout3Floor extends ProductFloor {

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        bindItem(floorData);
    }

    @Override
    public final View createView(ViewGroup container) {
        View floorItem = LayoutInflater.from(context).inflate(R.layout.jshop_m_free_layout3, null);
        titleView = (TextView) floorItem.findViewById(R.id.jshop_m_free_title);
        moreView = floorItem.findViewById(R.id.jshop_m_title_margin);

        // Three squares share the app width with two 3 dp gaps, e.g. (1080 - 18) / 3 = 354 px.
        int imageSize3 = (appWidth - DPIUtil.dip2px(3.0f) * 2) / 3;
        // Cells are registered in reading order, so product i goes to cell i.
        addCell(floorItem.findViewById(R.id.free3_cell1), imageSize3);
        addCell(floorItem.findViewById(R.id.free3_cell2), imageSize3);
        addCell(floorItem.findViewById(R.id.free3_cell3), imageSize3);
        return floorItem;
    }
}
