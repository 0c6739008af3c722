package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;

/**
 * The closing floor at the end of the shop home (template 8970).
 */
public class JshopClosedFloorItem extends JshopFloorItem {
    public JshopClosedFloorItem() {
        floorType = 8970;
    }

    protected JshopClosedFloorItem(Parcel in) {
        super(in);
    }

    public static final Creator<JshopClosedFloorItem> CREATOR = new JshopClosedFloorItemCreator();
}
