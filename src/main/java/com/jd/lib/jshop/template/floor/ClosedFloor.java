/*
 * Shows a fixed layout for a closed shop. createView only inflates it, and bindData does nothing
 * because the layout takes no floor data.
 */
package com.jd.lib.jshop.template.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;

/**
 * 店铺已关闭
 */
public class ClosedFloor extends FloorBase {

    @Override
    public final View createView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.jshop_m_closed_layout, null);
    }

    @Override
    public final void bindData(JshopFloorItem floorData, int position, int count, FloorState<JshopFloorItem> state) {

    }
}
