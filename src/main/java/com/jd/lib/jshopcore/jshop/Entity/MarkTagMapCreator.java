/*
 * Creates MarkTagMap instances with the no-argument constructor, reading nothing from the Parcel
 * here, and allocates MarkTagMap arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MarkTagMapCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MarkTagMap();
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkTagMap[size];
    }
}
