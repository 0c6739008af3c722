/*
 * Posted after a sort button tap: it reloads the fragment with its current request parameters,
 * then moves the list to the first product row unless the tapped view is tagged with a
 * category-tab floor.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopCateTabFloorItem;

final class SortRefreshRunnable implements Runnable {
    final SortButtonClickListener parent;
    final View view;

    SortRefreshRunnable(SortButtonClickListener parent, View view) {
        this.parent = parent;
        this.view = view;

    }

    @Override
    public final void run() {
        JShopHomeFloorsFragment.reloadWithParams(parent.fragment, parent.fragment.requestParams);
        // The first product row is floorCount plus the header count. For example, 1 header and 8
        // floors select row 9.
        Object viewTag = view.getTag();
        if (!(viewTag instanceof JshopCateTabFloorItem)) {
            parent.fragment.listView.setSelection(parent.fragment.floorCount + parent.fragment.listView.getHeaderViewsCount());
        }
    }
}
