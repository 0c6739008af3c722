package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 五商品组件: five products, two in the first row and three in the second. Each cell has the product's
 * picture, name, price and an add-to-cart button.
 */
public class FreeLayout5Floor extends ProductFloor {

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {
        bindItem(floorData);
    }

    @Override
    public final View createView(ViewGroup container) {
        View floorItem = LayoutInflater.from(context).inflate(R.layout.jshop_m_free_layout5, null);
        titleView = (TextView) floorItem.findViewById(R.id.jshop_m_free_title);
        moreView = floorItem.findViewById(R.id.jshop_m_title_margin);

        // The first row's two squares and the second row's three share the app width with 3 dp
        // gaps.
        int imageSize2 = (appWidth - DPIUtil.dip2px(3.0f)) / 2;
        int imageSize3 = (appWidth - DPIUtil.dip2px(3.0f) * 2) / 3;
        // Cells are registered in reading order, so product i goes to cell i.
        addCell(floorItem.findViewById(R.id.free5_cell1), imageSize2);
        addCell(floorItem.findViewById(R.id.free5_cell2), imageSize2);
        addCell(floorItem.findViewById(R.id.free5_cell3), imageSize3);
        addCell(floorItem.findViewById(R.id.free5_cell4), imageSize3);
        addCell(floorItem.findViewById(R.id.free5_cell5), imageSize3);
        return floorItem;
    }
}
