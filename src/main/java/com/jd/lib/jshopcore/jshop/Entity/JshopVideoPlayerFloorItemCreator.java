/*
 * Recreates a JshopVideoPlayerFloorItem from a Parcel through its Parcel constructor, and
 * allocates JshopVideoPlayerFloorItem arrays of the given length.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopVideoPlayerFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopVideoPlayerFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopVideoPlayerFloorItem[size];
    }
}
