/*
 * Rebuilds ShopHomeFloorInfo from a Parcel through its Parcel-taking constructor and allocates
 * arrays of that type for the Parcelable framework.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopHomeFloorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ShopHomeFloorInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShopHomeFloorInfo[size];
    }
}
