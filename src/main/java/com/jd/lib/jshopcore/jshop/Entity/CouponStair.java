/*
 * Carries one coupon step's quota and discount across a Parcel as two strings.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a stepped coupon: spend quota, save discount.
 */
public class CouponStair implements Parcelable {
    public String quota, discount;

    protected CouponStair(Parcel in) {
        quota = in.readString();
        discount = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Quota goes before discount to match the parcel constructor; swapping either side would swap
     * the two values on reading.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quota);
        dest.writeString(discount);
    }

    public static final Creator<CouponStair> CREATOR = new CouponStairCreator();
}
