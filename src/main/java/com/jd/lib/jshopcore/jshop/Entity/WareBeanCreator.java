/*
 * Rebuilds a JShopNewShopBean.WareBean from a parcel by filling an empty instance's public fields
 * in the order they were written: four strings, a flag byte, two strings, then an int.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

final class WareBeanCreator implements Parcelable.Creator {

    @Override
    public JShopNewShopBean.WareBean createFromParcel(Parcel source) {
        JShopNewShopBean.WareBean data = new JShopNewShopBean.WareBean();
        data.firstText = source.readString();
        data.secondText = source.readString();
        data.thirdText = source.readString();
        data.fourthText = source.readString();
        // Only the byte value 1 reads as true; any other value gives false.
        data.flag = source.readByte() == 1;
        data.fifthText = source.readString();
        data.sixthText = source.readString();
        data.number = source.readInt();
        return data;
    }

    @Override
    public JShopNewShopBean.WareBean[] newArray(int size) {
        return new JShopNewShopBean.WareBean[size];
    }

}
