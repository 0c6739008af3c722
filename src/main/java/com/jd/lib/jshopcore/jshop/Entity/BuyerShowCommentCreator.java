/*
 * Parcelable creator that rebuilds BuyerShowComment objects through their Parcel constructor and
 * allocates typed arrays for them.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyerShowCommentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new BuyerShowComment(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BuyerShowComment[size];
    }
}
