/*
 * Unparcels a JshopMiaoShaFloorItem by passing the Parcel to its Parcel constructor, and makes
 * JshopMiaoShaFloorItem arrays of the given size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopMiaoShaFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopMiaoShaFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopMiaoShaFloorItem[size];
    }
}
