package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;

import com.jd.framework.json.JDJSONObject;

/**
 * Base of the floors that show the shop's own content (products, promotions, flash sale): their
 * content JSON (the floor's data) and the floor's decoration type, which their items carry along.
 */
public abstract class JshopTrimFloorItem extends JshopFloorItem {
    protected JDJSONObject dataJson;
    public String floorExtra;

    public JshopTrimFloorItem(JDJSONObject json) {
        super(json);
        dataJson = floorData;
        floorExtra = decorationType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(floorExtra);
    }

    protected JshopTrimFloorItem(Parcel in) {
        super(in);
        floorExtra = in.readString();
    }
}
