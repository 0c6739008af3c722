/*
 * Parcelable creator that rebuilds ShopIMWare objects through their Parcel constructor and
 * allocates typed ShopIMWare arrays of a requested size.
 */
package com.jd.lib.jshop.jshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopIMWareCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new ShopIMWare(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new ShopIMWare[paramInt];
    }
}
