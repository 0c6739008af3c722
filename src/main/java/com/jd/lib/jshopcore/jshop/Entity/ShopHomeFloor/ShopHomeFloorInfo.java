package com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * The shop home's floors (getShopHomeFloorInfo's result): the floor array as JSON text (json; the
 * bottom-bar template 92 is in it too, templateJson), the floor count, the promotion type and the
 * default menu that floor 92 sets.
 */
public class ShopHomeFloorInfo implements Parcelable {
    public String json, templateJson;
    public int floorCount, promotionType;
    public DefaultMenuInfo menuInfo = new DefaultMenuInfo(null);

    public ShopHomeFloorInfo(JDJSONObject o) {
        if (o == null) return;
        json = o.optString("floors");
        templateJson = json;
        floorCount = o.optInt("floorCount");
        promotionType = o.optInt("promotionType");
    }

    protected ShopHomeFloorInfo(Parcel in) {
        json = in.readString();
        templateJson = in.readString();
        floorCount = in.readInt();
        promotionType = in.readInt();
        menuInfo.menuFlag = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
        dest.writeString(templateJson);
        dest.writeInt(floorCount);
        dest.writeInt(promotionType);
        dest.writeInt(menuInfo.menuFlag);
    }

    public static final Creator<ShopHomeFloorInfo> CREATOR = new ShopHomeFloorInfoCreator();
}
