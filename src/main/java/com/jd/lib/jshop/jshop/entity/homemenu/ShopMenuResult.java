/*
 * Carries a merchant id, a shop id and the shop's top-level ShopMenu list, and parcels them in
 * that order.
 */
package com.jd.lib.jshop.jshop.entity.homemenu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopMenuResult implements Parcelable {

    /**
     * 商户id
     */
    public long venderId;


    /**
     * 店铺id
     */
    public long shopId;

    public List<ShopMenu> menuList;

    public ShopMenuResult() {
    }

    protected ShopMenuResult(Parcel in) {
        venderId = in.readLong();
        shopId = in.readLong();
        // The entries were written with writeList, so each one is read back through ShopMenu's
        // class loader and CREATOR, which also restores its subMenu. A null menuList is read back
        // as null.
        menuList = in.readArrayList(ShopMenu.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(venderId);
        dest.writeLong(shopId);
        dest.writeList(menuList);
    }

    public static final Creator<ShopMenuResult> CREATOR = new Creator<ShopMenuResult>() {
        @Override
        public ShopMenuResult createFromParcel(Parcel in) {
            return new ShopMenuResult(in);
        }

        @Override
        public ShopMenuResult[] newArray(int size) {
            return new ShopMenuResult[size];
        }
    };
}
