package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 店铺楼层信息
 */
public abstract class JshopFloorItem implements Parcelable {
    public String moduleType;
    public String uid;
    public long moduleId;
    public int templateId; // 对应模板ID号;
    public String venderId;
    public String shopId;
    public JSONObject dsConfig;
    public String decorationType;
    //楼层样式
    public FloorStyle floorStyle;

    public String floor;
    public JSONObject points;

    public JshopFloorItem() {
    }


    /**
     * venderId and shopId are not read here; subclasses fill them from their own JSON sources.
     */
    public JshopFloorItem(JSONObject obj) {
        if (obj != null) {
            this.moduleType = obj.optString("moduleType");
            this.uid = obj.optString("uid");
            this.moduleId = obj.optLong("moduleId");
            this.templateId = obj.optInt("templateId");
            this.dsConfig = obj.optJSONObject("dsConfig");
            this.decorationType = obj.optString("decorationType");
            this.floor = obj.optString("floor");
            this.points = obj.optJSONObject("points");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six fields cross a Parcel. dsConfig, decorationType, floorStyle, floor and
        // points are null after a round trip. Order must match the Parcel constructor.
        dest.writeString(this.moduleType);
        dest.writeString(this.uid);
        dest.writeLong(this.moduleId);
        dest.writeInt(this.templateId);
        dest.writeString(this.venderId);
        dest.writeString(this.shopId);
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch shifts every later value.
     */
    public JshopFloorItem(Parcel in) {
        this.moduleType = in.readString();
        this.uid = in.readString();
        this.moduleId = in.readLong();
        this.templateId = in.readInt();
        this.venderId = in.readString();
        this.shopId = in.readString();
    }
}
