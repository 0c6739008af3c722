/*
 * Parcelable creator that rebuilds PageInfo through its Parcel constructor and allocates PageInfo
 * arrays of the requested size.
 */
package com.jd.lib.jshop.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PageInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new PageInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new PageInfo[size];
    }
}
