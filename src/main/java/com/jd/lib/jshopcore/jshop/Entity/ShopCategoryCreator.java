/*
 * Parcelable creator for JShopHotWordsResult.ShopCategory; createFromParcel delegates to that
 * class's Parcel constructor and newArray allocates a null-filled array.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopCategoryCreator implements Parcelable.Creator {
    @Override
    public final JShopHotWordsResult.ShopCategory createFromParcel(Parcel parcel) {
        return new JShopHotWordsResult.ShopCategory(parcel);
    }

    @Override
    public final JShopHotWordsResult.ShopCategory[] newArray(int i) {
        return new JShopHotWordsResult.ShopCategory[i];
    }
}
