/*
 * Parcelable creator for JShopNewProduct: createFromParcel delegates reading to the product's
 * Parcel constructor, and newArray returns a null-filled array of the given length.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JShopNewProductCreator implements Parcelable.Creator{
    @Override
    public final JShopNewProduct createFromParcel(Parcel parcel) {
        return new JShopNewProduct(parcel);
    }

    @Override
    public final JShopNewProduct[] newArray(int i) {
        return new JShopNewProduct[i];
    }
}
