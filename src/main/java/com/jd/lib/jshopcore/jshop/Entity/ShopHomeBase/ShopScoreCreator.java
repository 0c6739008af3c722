/*
 * Rebuilds ShopScore objects from a Parcel through its protected constructor and allocates
 * ShopScore arrays for the Parcelable framework.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopScoreCreator implements Parcelable.Creator<ShopScore> {
    @Override
    public final ShopScore createFromParcel(Parcel source) {
        return new ShopScore(source);
    }

    @Override
    public final ShopScore[] newArray(int size) {
        return new ShopScore[size];
    }
}
