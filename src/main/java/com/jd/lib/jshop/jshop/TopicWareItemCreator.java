/*
 * Parcelable creator that rebuilds JshopTopicWareItem objects from a parcel and allocates typed
 * arrays of them.
 */
package com.jd.lib.jshop.jshop;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicWareItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new JshopTopicWareItem(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopTopicWareItem[size];
    }
}
