/*
 * Creator behind JShopHttpRemoteData.CREATOR. It rebuilds instances from a Parcel through the
 * protected constructor and sizes typed arrays for Parcelable arrays.
 */
package com.jd.lib.jshop.jshop.http;

import android.os.Parcel;
import android.os.Parcelable;

final class JShopHttpRemoteDataCreator implements Parcelable.Creator {
    JShopHttpRemoteDataCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return new JShopHttpRemoteData(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new JShopHttpRemoteData[size];
    }
}
