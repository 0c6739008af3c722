/*
 * Unparcels a JshopTwoCategory through its Parcel-taking constructor, and allocates
 * JshopTwoCategory arrays with the requested number of slots.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopTwoCategoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopTwoCategory(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopTwoCategory[size];
    }
}
