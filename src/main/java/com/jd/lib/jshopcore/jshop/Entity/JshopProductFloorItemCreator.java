/*
 * Recreates a JshopProductFloorItem through its Parcel-taking constructor, and supplies
 * JshopProductFloorItem arrays of the requested length for unparceling.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopProductFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopProductFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopProductFloorItem[size];
    }
}
