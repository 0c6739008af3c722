/*
 * Rebuilds a ShopGift by handing the Parcel to ShopGift's Parcel constructor, and allocates
 * ShopGift arrays of the requested size.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopGiftCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ShopGift(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShopGift[size];
    }
}
