/*
 * Marks the sort tab floor and adds the chosen sort to the floor's parcel; the click listener is
 * never written, so a rebuilt item has none.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.view.View;

/**
 * The category/sort tab floor (template 8969): the chosen sort and the tab click handler.
 */
public class JshopCateTabFloorItem extends JshopFloorItem {
    public int sortType;
    public View.OnClickListener clickListener;

    public JshopCateTabFloorItem() {
        floorType = 8969;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields so the parcel constructor reads it right after super(in).
        dest.writeInt(sortType);
    }

    protected JshopCateTabFloorItem(Parcel in) {
        super(in);
        sortType = in.readInt();
    }

    public static final Creator<JshopCateTabFloorItem> CREATOR = new JshopCateTabFloorItemCreator();
}
