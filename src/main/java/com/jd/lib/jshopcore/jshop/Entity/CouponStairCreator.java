/*
 * Rebuilds CouponStair objects by passing the Parcel to CouponStair's Parcel constructor, and
 * allocates CouponStair arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponStairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new CouponStair(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CouponStair[size];
    }
}
