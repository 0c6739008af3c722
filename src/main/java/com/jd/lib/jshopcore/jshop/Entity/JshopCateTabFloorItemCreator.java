/*
 * Unparcels a JshopCateTabFloorItem through its Parcel-taking constructor, and supplies
 * JshopCateTabFloorItem arrays of the requested size for unparceling.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCateTabFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopCateTabFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopCateTabFloorItem[size];
    }
}
