/*
 * Recreates a JshopClosedFloorItem from a Parcel through its Parcel constructor, and returns
 * JshopClosedFloorItem arrays with the requested number of slots.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopClosedFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopClosedFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopClosedFloorItem[size];
    }
}
