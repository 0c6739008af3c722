/*
 * Holds the tip and detail texts shown for a closed shop, parsed from a JDJSONObject or restored
 * from a parcel in the fixed order closeTipText then closeDetailText.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * 店铺 关闭 提示 信息
 */
public class ShopCloseInfo implements Parcelable {

    /**
     * 店铺关闭时提示内容
     */
    public String closeTipText;
    /**
     * 店铺关闭时详细说明
     */
    public String closeDetailText;

    /**
     * Accepts a null object and then leaves both texts null, so callers can pass optJSONObject
     * results without checking them first.
     */
    public ShopCloseInfo(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            closeTipText = jsonObject.optString("closeTipText");
            closeDetailText = jsonObject.optString("closeDetailText");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.closeTipText);
        dest.writeString(this.closeDetailText);
    }

    protected ShopCloseInfo(Parcel in) {
        this.closeTipText = in.readString();
        this.closeDetailText = in.readString();
    }

    public static final Creator<ShopCloseInfo> CREATOR = new ShopCloseInfoCreator();
}
