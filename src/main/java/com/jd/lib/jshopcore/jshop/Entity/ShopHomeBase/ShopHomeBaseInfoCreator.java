/*
 * Parcelable creator for ShopHomeBaseInfo that calls the protected Parcel constructor and
 * allocates null-filled arrays for newArray.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopHomeBaseInfoCreator implements Parcelable.Creator<ShopHomeBaseInfo>{
    @Override
    public final ShopHomeBaseInfo createFromParcel(Parcel parcel) {
        return new ShopHomeBaseInfo(parcel);
    }

    @Override
    public final ShopHomeBaseInfo[] newArray(int i) {
        return new ShopHomeBaseInfo[i];
    }
}
