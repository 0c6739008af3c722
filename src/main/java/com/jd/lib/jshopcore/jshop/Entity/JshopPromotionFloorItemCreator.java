/*
 * Rebuilds a JshopPromotionFloorItem from a Parcel via its Parcel constructor, and returns
 * JshopPromotionFloorItem arrays of the given size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopPromotionFloorItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopPromotionFloorItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopPromotionFloorItem[size];
    }
}
