/*
 * Rebuilds a JShopNewShopBean.NewShop from a parcel by creating an empty instance and filling its
 * public fields one read at a time. Parcel reads are positional, so their order must match the
 * write order exactly; moving one read shifts every later field onto the wrong value.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.shop.JshopCoupon;

final class NewShopCreator implements Parcelable.Creator {

    @Override
    public JShopNewShopBean.NewShop createFromParcel(Parcel source) {
        JShopNewShopBean.NewShop data = new JShopNewShopBean.NewShop();
        data.firstText = source.readString();
        data.firstId = source.readLong();
        data.secondText = source.readString();
        data.thirdText = source.readString();
        data.fourthText = source.readString();
        data.secondId = source.readLong();
        // Booleans travel as single bytes, and only the value 1 reads as true, so any other byte,
        // including 2, becomes false.
        data.firstFlag = source.readByte() == 1;
        data.secondFlag = source.readByte() == 1;
        data.thirdFlag = source.readByte() == 1;
        data.fourthFlag = source.readByte() == 1;
        data.fifthFlag = source.readByte() == 1;
        data.fifthText = source.readString();
        data.sixthText = source.readString();
        data.seventhText = source.readString();
        data.firstNumber = source.readInt();
        data.eighthText = source.readString();
        data.secondNumber = source.readInt();
        // Each list is read with the class loader of its element type so those elements can be
        // instantiated; the three lists come last and in this order.
        data.wares = source.readArrayList(JShopNewShopBean.WareBean.class.getClassLoader());
        data.coupons = source.readArrayList(JshopCoupon.class.getClassLoader());
        data.orderModes = source.readArrayList(JShopNewShopBean.OrderMode.class.getClassLoader());
        return data;
    }

    @Override
    public JShopNewShopBean.NewShop[] newArray(int size) {
        return new JShopNewShopBean.NewShop[size];
    }
}
