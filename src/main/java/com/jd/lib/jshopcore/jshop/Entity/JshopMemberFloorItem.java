package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;

import com.jd.framework.json.JDJSONObject;

/**
 * The shop membership card floor (template 89690); its shop comes from the floor's data.
 */
public class JshopMemberFloorItem extends JshopFloorItem {
    public JshopMemberFloorItem(JDJSONObject json) {
        super(json);
        if (floorData != null) {
            venderId = floorData.optString("venderId");
            shopId = floorData.optString("shopId");
        }
    }

    protected JshopMemberFloorItem(Parcel in) {
        super(in);
    }

    public static final Creator<JshopMemberFloorItem> CREATOR = new JshopMemberFloorItemCreator();
}
