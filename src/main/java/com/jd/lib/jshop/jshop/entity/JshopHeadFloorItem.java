/*
 * Holds a shop's header data: name, logo and sign URLs, product counts, follow state and flags,
 * read from top-level JSON keys. templateId is fixed at 8964 whether or not obj is null. The
 * counts are kept as strings exactly as the JSON gives them, and followCount is a long.
 * writeToParcel and the Parcel constructor move these fields in one matching order, after the base
 * class's own fields.
 */
package com.jd.lib.jshop.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 店铺首页头部信息
 */
public class JshopHeadFloorItem extends JshopFloorItem {
    public String shopName;
    public int venderType;
    public String signUrl;
    public String logoUrl;
    public String totalNum;
    public String newNum;
    public String promotionNum;
    public String hotNum;
    public boolean followed;
    public long followCount;
    public String shopActivityTotalNum;
    public boolean closed;
    //该店铺是否为 全球购 电子标shop
    public boolean global;
    public boolean diamond;

    public JshopHeadFloorItem(JSONObject obj) {
        super(obj);
        // This runs after super(obj), so it overrides any templateId the base constructor read,
        // and it still applies when obj is null.
        this.templateId = 8964;
        if (obj != null) {
            // venderId and shopId are taken from the top level of obj, not from a nested config
            // object.
            this.venderId = obj.optString("venderId");
            this.shopId = obj.optString("shopId");
            this.closed = obj.optBoolean("closed");
            this.shopName = obj.optString("shopName");
            // optInt gives 0 and optString gives "" when a key is missing, so absent values never
            // become null here.
            this.venderType = obj.optInt("venderType");
            this.signUrl = obj.optString("signUrl");
            this.logoUrl = obj.optString("logoUrl");
            this.totalNum = obj.optString("totalNum");
            this.newNum = obj.optString("newNum");
            this.promotionNum = obj.optString("promotionNum");
            this.hotNum = obj.optString("hotNum");
            this.shopActivityTotalNum = obj.optString("shopActivityTotalNum");
            this.followed = obj.optBoolean("followed");
            // optLong returns 0 when followCount is missing or cannot be read as a number.
            this.followCount = obj.optLong("followCount");
            // The explicit false matches optBoolean's own default, so a missing key and a false
            // value look the same.
            this.global = obj.optBoolean("global", false);
            this.diamond = obj.optBoolean("diamond", false);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true. The order here, ending with closed, must match the Parcel constructor field for
        // field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.shopName);
        dest.writeString(this.signUrl);
        dest.writeString(this.logoUrl);
        dest.writeString(this.totalNum);
        dest.writeString(this.newNum);
        dest.writeString(this.promotionNum);
        dest.writeString(this.hotNum);
        dest.writeString(this.shopActivityTotalNum);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.followCount);
        dest.writeInt(this.venderType);
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
        dest.writeByte(this.diamond ? (byte) 1 : (byte) 0);
        dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reading a single field out of order would shift every value after it, for example turning
     * followCount into the bits of other fields.
     */
    protected JshopHeadFloorItem(Parcel in) {
        super(in);
        this.shopName = in.readString();
        this.signUrl = in.readString();
        this.logoUrl = in.readString();
        this.totalNum = in.readString();
        this.newNum = in.readString();
        this.promotionNum = in.readString();
        this.hotNum = in.readString();
        this.shopActivityTotalNum = in.readString();
        this.followed = in.readByte() != 0;
        this.followCount = in.readLong();
        this.venderType = in.readInt();
        this.global = in.readByte() != 0;
        this.diamond = in.readByte() != 0;
        this.closed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<JshopHeadFloorItem> CREATOR = new Parcelable.Creator<JshopHeadFloorItem>() {
        public JshopHeadFloorItem createFromParcel(Parcel source) {
            return new JshopHeadFloorItem(source);
        }

        public JshopHeadFloorItem[] newArray(int size) {
            return new JshopHeadFloorItem[size];
        }
    };
}
