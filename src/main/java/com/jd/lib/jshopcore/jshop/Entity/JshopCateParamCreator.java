/*
 * Recreates a JshopCateParam by handing the Parcel to its Parcel constructor, and makes
 * JshopCateParam arrays of the given length.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopCateParamCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopCateParam(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopCateParam[size];
    }
}
