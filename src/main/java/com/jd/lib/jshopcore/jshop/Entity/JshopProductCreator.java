/*
 * Rebuilds a JshopProduct by giving the Parcel to JshopProduct's Parcel constructor, and allocates
 * JshopProduct arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopProductCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopProduct(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopProduct[size];
    }
}
