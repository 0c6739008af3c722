/*
 * Rebuilds a JshopCategory by passing the Parcel to JshopCategory's Parcel constructor, and
 * allocates JshopCategory arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCategoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopCategory(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopCategory[size];
    }
}
