package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopHotAreaItem;

/**
 * Hands a tap on one area of a hot-area floor to the item's area listener, if it has one.
 */
final class HotAreaClickListener implements View.OnClickListener {
    final JshopHotAreaItem item;
    final JshopHotAreaItem.HotArea area;

    HotAreaClickListener(JshopHotAreaItem item, JshopHotAreaItem.HotArea area) {
        this.item = item;
        this.area = area;
    }

    @Override
    public final void onClick(View v) {
        if (item.areaClickListener != null) {
            item.areaClickListener.onAreaClick(item, area);
        }
    }
}
