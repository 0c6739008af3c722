/*
 * Recreates a JshopHeadFloorItem by handing the Parcel to its Parcel constructor, and provides
 * JshopHeadFloorItem arrays of the requested length for unparceling.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopHeadFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopHeadFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopHeadFloorItem[size];
    }
}
