/*
 * Parcelable creator for ShopHomeTab that calls the protected Parcel constructor and returns
 * null-filled arrays from newArray.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopHomeTabCreator implements Parcelable.Creator<ShopHomeTab>{
    @Override
    public final ShopHomeTab createFromParcel(Parcel parcel) {
        return new ShopHomeTab(parcel);
    }

    @Override
    public final ShopHomeTab[] newArray(int i) {
        return new ShopHomeTab[i];
    }
}
