/*
 * Holds one string, preloadImgSwitch, which is read from a JSON object or carried through a Parcel
 * as a single string.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/**
 * 主页扩展信息
 */
public class HomeExtInfo implements Parcelable {
    public String preloadImgSwitch;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.preloadImgSwitch);
    }

    protected HomeExtInfo(Parcel in) {
        preloadImgSwitch = in.readString();
    }

    public static final Creator<HomeExtInfo> CREATOR = new HomeExtInfoCreator();

    public HomeExtInfo(JDJSONObject o) {
        if (o != null) {
            // null is the fallback given to optString, and a null object also leaves the field
            // null; writeString and readString carry that null through a Parcel.
            this.preloadImgSwitch = o.optString("preloadImgSwitch", null);
        }
    }
}
