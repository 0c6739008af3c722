/*
 * Three parcelable holders nest here: a shop carries lists of wares, coupons and order modes, and
 * writes those lists only after all its scalar fields, so a reader sees the scalars first.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.shop.JshopCoupon;

import java.util.ArrayList;

/**
 * A shop as the new-shop pages show it: its texts, ids, flags, wares, coupons and order modes.
 * Each part writes its fields in the order its creator reads them.
 */
public class JShopNewShopBean {
    public static class NewShop implements Parcelable {
        public String firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText;
        public long firstId, secondId;
        public boolean firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag;
        public int firstNumber, secondNumber;
        public ArrayList<WareBean> wares;
        public ArrayList<JshopCoupon> coupons;
        public ArrayList<OrderMode> orderModes;

        public int describeContents() {
            return 0;
        }

        /**
         * The write order interleaves texts, ids, flags and numbers rather than following the
         * declarations (firstId right after firstText, secondId after fourthText), so changing any
         * line means changing the creator's reads the same way.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstText);
            dest.writeLong(firstId);
            dest.writeString(secondText);
            dest.writeString(thirdText);
            dest.writeString(fourthText);
            dest.writeLong(secondId);
            // The five flags go out as one byte each, 1 for true and 0 for false, first to fifth;
            // a reader must take exactly five bytes here before fifthText.
            for (boolean b : new boolean[]{firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag}) {
                dest.writeByte((byte) (b ? 1 : 0));
            }
            dest.writeString(fifthText);
            dest.writeString(sixthText);
            dest.writeString(seventhText);
            dest.writeInt(firstNumber);
            dest.writeString(eighthText);
            dest.writeInt(secondNumber);
            // Each list is written with writeList, which writes a length and then each element by
            // its type; a null list writes only a -1 length.
            dest.writeList(wares);
            dest.writeList(coupons);
            dest.writeList(orderModes);
        }

        public static final Creator<NewShop> CREATOR = new NewShopCreator();
    }

    public static class WareBean implements Parcelable {
        public String firstText, secondText, thirdText, fourthText, fifthText, sixthText;
        public boolean flag;
        public int number;

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstText);
            dest.writeString(secondText);
            dest.writeString(thirdText);
            dest.writeString(fourthText);
            // The one flag is a single byte, 1 or 0, between fourthText and fifthText.
            dest.writeByte((byte) (flag ? 1 : 0));
            dest.writeString(fifthText);
            dest.writeString(sixthText);
            dest.writeInt(number);
        }

        public static final Creator<WareBean> CREATOR = new WareBeanCreator();
    }

    public static class OrderMode implements Parcelable {
        public String firstText, secondText;

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstText);
            dest.writeString(secondText);
        }

        public static final Creator<OrderMode> CREATOR = new OrderModeCreator();
    }
}
