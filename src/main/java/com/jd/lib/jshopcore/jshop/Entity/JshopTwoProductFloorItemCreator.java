/*
 * Rebuilds a JshopTwoProductFloorItem by handing the Parcel to its Parcel constructor, and
 * supplies JshopTwoProductFloorItem arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopTwoProductFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopTwoProductFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopTwoProductFloorItem[size];
    }
}
