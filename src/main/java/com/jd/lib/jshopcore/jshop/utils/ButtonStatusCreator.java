/*
 * Parcelable.Creator that rebuilds ButtonStatus objects through ButtonStatus's Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class ButtonStatusCreator implements Parcelable.Creator {

    @Override
    public final ButtonStatus createFromParcel(Parcel parcel){
        return new ButtonStatus(parcel);
    }

    @Override
    public final ButtonStatus[] newArray(int i){
        return new ButtonStatus[i];
    }

}
