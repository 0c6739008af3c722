/*
 * Wraps a ShopMenuResult as the payload of a JShopHttpRemoteData response and makes the whole
 * response Parcelable.
 */
package com.jd.lib.jshop.jshop.entity.homemenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.jshop.jshop.http.JShopHttpRemoteData;

public class ShopMenuData extends JShopHttpRemoteData {

    public ShopMenuResult result;

    public ShopMenuData() {
    }

    protected ShopMenuData(Parcel in) {
        // The superclass reads its own fields first, matching writeToParcel, which writes them
        // before result. Reversing the order on either side would misalign every read that
        // follows.
        super(in);
        result = in.readParcelable(ShopMenuResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShopMenuData> CREATOR = new Parcelable.Creator<ShopMenuData>() {
        @Override
        public ShopMenuData createFromParcel(Parcel in) {
            return new ShopMenuData(in);
        }

        @Override
        public ShopMenuData[] newArray(int size) {
            return new ShopMenuData[size];
        }
    };
}
