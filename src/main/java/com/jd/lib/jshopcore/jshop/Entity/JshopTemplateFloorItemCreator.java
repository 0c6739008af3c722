/*
 * Recreates a JshopTemplateFloorItem by passing the Parcel to its Parcel constructor, and makes
 * JshopTemplateFloorItem arrays of the requested length.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopTemplateFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopTemplateFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopTemplateFloorItem[size];
    }
}
