/*
 * Lets the Parcelable framework rebuild ShopHomeExtendInfo through its protected Parcel
 * constructor and allocate arrays of that type.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopHomeExtendInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ShopHomeExtendInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShopHomeExtendInfo[size];
    }
}
