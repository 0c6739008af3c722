/*
 * Parcelable creator for ShopCloseInfo that forwards to its protected Parcel constructor and
 * allocates null-filled arrays for newArray.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopCloseInfoCreator implements Parcelable.Creator<ShopCloseInfo> {
    @Override
    public final ShopCloseInfo createFromParcel(Parcel parcel) {
        return new ShopCloseInfo(parcel);
    }

    @Override
    public final ShopCloseInfo[] newArray(int i) {
        return new ShopCloseInfo[i];
    }
}
