/*
 * Parcelable creator for ShopHomeActivityInfo: createFromParcel calls the protected Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopHomeActivityInfoCreator implements Parcelable.Creator{
    @Override
    public final ShopHomeActivityInfo createFromParcel(Parcel parcel) {
        return new ShopHomeActivityInfo(parcel);
    }

    @Override
    public final ShopHomeActivityInfo[] newArray(int i) {
        return new ShopHomeActivityInfo[i];
    }
}
