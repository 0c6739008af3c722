package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * 店铺楼层信息
 */
public abstract class JshopFloorItem implements Parcelable {
    public String moduleType;
    public String floorId;
    public long moduleId;
    public int templateId; // 对应模板ID号;
    /** The floor kind: its templateId, unless a subclass sets its own. */
    public int floorType;
    public String venderId;
    public String shopId;
    public JDJSONObject floorData;
    public String decorationType;
    //楼层样式: the shop-wide config the floor belongs to
    public ShopConfig shopConfig;

    public String floorName;
    /** A floor with either filter set is not shown. */
    public String filterA, filterB;
    public JDJSONObject extData;

    public JshopFloorItem() {
    }


    /**
     * venderId and shopId are not read here; subclasses fill them from their own JSON sources.
     */
    public JshopFloorItem(JDJSONObject obj) {
        if (obj != null) {
            this.moduleType = obj.optString("moduleType");
            this.floorId = obj.optString("uid");
            this.moduleId = obj.optLong("moduleId");
            this.templateId = obj.optInt("templateId");
            this.floorType = this.templateId;
            this.floorData = obj.optJSONObject("dsConfig");
            this.decorationType = obj.optString("decorationType");
            this.floorName = obj.optString("floor");
            this.extData = obj.optJSONObject("points");
            this.filterA = obj.optString("filterA");
            this.filterB = obj.optString("filterB");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these seven fields cross a Parcel. floorData, decorationType, shopConfig, floorName
        // and extData are null after a round trip. Order must match the Parcel constructor.
        dest.writeString(this.moduleType);
        dest.writeString(this.floorId);
        dest.writeLong(this.moduleId);
        dest.writeInt(this.templateId);
        dest.writeInt(this.floorType);
        dest.writeString(this.venderId);
        dest.writeString(this.shopId);
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch shifts every later value.
     */
    public JshopFloorItem(Parcel in) {
        this.moduleType = in.readString();
        this.floorId = in.readString();
        this.moduleId = in.readLong();
        this.templateId = in.readInt();
        this.floorType = in.readInt();
        this.venderId = in.readString();
        this.shopId = in.readString();
    }
}
