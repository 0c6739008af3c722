/*
 * Parcelable creator for PromotionTab that forwards to its protected Parcel constructor and
 * allocates null-filled arrays for newArray.
 */
package com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionTabCreator implements Parcelable.Creator<PromotionTab>{
    @Override
    public final PromotionTab createFromParcel(Parcel parcel) {
        return new PromotionTab(parcel);
    }

    @Override
    public final PromotionTab[] newArray(int i) {
        return new PromotionTab[i];
    }
}
