/*
 * Unparcels a JshopPromotionEntity by handing the Parcel to its Parcel constructor, and allocates
 * JshopPromotionEntity arrays with the requested number of slots.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JshopPromotionEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new JshopPromotionEntity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JshopPromotionEntity[size];
    }
}
