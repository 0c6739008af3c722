/*
 * Parcelable creator that rebuilds WareInfo through its Parcel constructor and allocates WareInfo
 * arrays of the requested size.
 */
package com.jd.lib.jshop.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WareInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new WareInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new WareInfo[size];
    }
}
