/*
 * Rebuilds HomeExtInfo from a Parcel through its protected constructor and allocates HomeExtInfo
 * arrays for the Parcelable framework.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeFloor;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeExtInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new HomeExtInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HomeExtInfo[size];
    }
}
