/*
 * Rebuilds a JShopNewShopBean.OrderMode by reading its two strings in the order they were written,
 * firstText then secondText; newArray allocates a null-filled array.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderModeCreator implements Parcelable.Creator {

    @Override
    public JShopNewShopBean.OrderMode createFromParcel(Parcel source) {
        JShopNewShopBean.OrderMode data = new JShopNewShopBean.OrderMode();
        data.firstText = source.readString();
        data.secondText = source.readString();
        return data;
    }

    @Override
    public JShopNewShopBean.OrderMode[] newArray(int size) {
        return new JShopNewShopBean.OrderMode[size];
    }
}
