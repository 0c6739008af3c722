/*
 * Builds the shop-header floor model from a JSON object and carries it across Android parcels. The
 * JSON constructor runs the parent step first, then sets a fixed floor type and copies shop
 * identity, counts, follow state and flags from the top level of the same object. writeToParcel
 * and the Parcel constructor each handle the parent first and then the same fields in one fixed
 * order, which lets an item round-trip.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

public class JshopHeadFloorItem extends JshopFloorItem {

    public String shopName;
    public String signUrl;
    public String logoUrl;
    public String totalNum;
    public String newNum;
    public String promotionNum;
    public String hotNum;
    public String shopActivityTotalNum;
    public boolean isFollowed;
    public long followCount;
    public int venderType;
    public boolean isGlobal;
    public boolean isDiamond;
    public boolean isClosed;

    public JshopHeadFloorItem(JDJSONObject json) {
        super(json);
        // Set after super(json), so any floor type the parent assigned is replaced.
        floorType = 8964;
        // With a null object only the parent step and the floor type apply; other fields keep
        // their Java defaults (null, false, 0).
        if (json != null) {
            venderId = json.optString("venderId");
            shopId = json.optString("shopId");
            isClosed = json.optBoolean("closed");
            shopName = json.optString("shopName");
            this.venderType = json.optInt("venderType");
            signUrl = json.optString("signUrl");
            logoUrl = json.optString("logoUrl");
            totalNum = json.optString("totalNum");
            newNum = json.optString("newNum");
            promotionNum = json.optString("promotionNum");
            hotNum = json.optString("hotNum");
            shopActivityTotalNum = json.optString("shopActivityTotalNum");
            isFollowed = json.optBoolean("followed");
            followCount = json.optLong("followCount");
            isGlobal = json.optBoolean("global", false);
            isDiamond = json.optBoolean("diamond", false);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shopName);
        dest.writeString(signUrl);
        dest.writeString(logoUrl);
        dest.writeString(totalNum);
        dest.writeString(newNum);
        dest.writeString(promotionNum);
        dest.writeString(hotNum);
        dest.writeString(shopActivityTotalNum);
        // Booleans travel as single bytes, 1 for true and 0 for false; the reader turns any
        // nonzero byte back into true.
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeLong(followCount);
        dest.writeInt(venderType);
        dest.writeByte((byte) (isGlobal ? 1 : 0));
        dest.writeByte((byte) (isDiamond ? 1 : 0));
        // isClosed is written last even though the JSON constructor reads it early; the Parcel
        // constructor must mirror this write order, or every later field is read from the wrong
        // place.
        dest.writeByte((byte) (isClosed ? 1 : 0));
    }

    /**
     * Rebuilds an item written by writeToParcel: the parent reads its part first, then the fields
     * come back in write order.
     */
    protected JshopHeadFloorItem(Parcel in) {
        super(in);
        shopName = in.readString();
        signUrl = in.readString();
        logoUrl = in.readString();
        totalNum = in.readString();
        newNum = in.readString();
        promotionNum = in.readString();
        hotNum = in.readString();
        shopActivityTotalNum = in.readString();
        isFollowed = in.readByte() != 0;
        followCount = in.readLong();
        this.venderType = in.readInt();
        isGlobal = in.readByte() != 0;
        isDiamond = in.readByte() != 0;
        isClosed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<JshopHeadFloorItem> CREATOR = new JshopHeadFloorItemCreator();
}
