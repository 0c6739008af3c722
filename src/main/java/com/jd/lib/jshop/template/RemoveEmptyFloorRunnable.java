/*
 * Posted task that, when the floor loader has no items, removes the type 8969 floor from the
 * fragment's floors and then refreshes the adapter either way.
 */
package com.jd.lib.jshop.template;

import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;

import java.util.List;

final class RemoveEmptyFloorRunnable implements Runnable {
    final JShopHomeFloorsFragment fragment;

    RemoveEmptyFloorRunnable(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The loader may have been dropped (view rebuilt) since this was posted.
        if (fragment.floorLoader == null) {
            return;
        }
        List<JshopFloorItem> items = fragment.floorLoader.getItems();
        if (items == null || items.isEmpty()) {
            JshopFloorItem emptyFloor = null;
            // If several floors have type 8969, only the last match is removed.
            for (JshopFloorItem item : fragment.floorItems) {
                if (item.floorType == 8969) {
                    emptyFloor = item;
                }
            }
            fragment.floorItems.remove(emptyFloor);
        }
        // The refresh runs whether or not a floor was removed, so the list always reflects the
        // current floorItems.
        fragment.floorLoader.refreshAdapterView();
    }
}
