/*
 * Unparcels a JshopCouponsItem by giving the Parcel to its Parcel constructor, and allocates
 * JshopCouponsItem arrays of the given size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCouponsItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopCouponsItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopCouponsItem[size];
    }
}
