/*
 * Rebuilds a MarkTag by passing the Parcel to MarkTag's Parcel constructor, and allocates MarkTag
 * arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MarkTagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MarkTag(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkTag[size];
    }
}
