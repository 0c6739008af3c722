// Stand-in for the host's com.weltetia.common.shop.JShopHomeIntentBean: what a shop home Intent
// carries for the product list (the sorted skus, the floating category product).
package com.weltetia.common.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JShopHomeIntentBean {
    public static class AllProductSort implements Parcelable {
        public String sku;
        public List<String> skuArray;

        public AllProductSort() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sku);
            dest.writeStringList(skuArray);
        }

        public static final Creator<AllProductSort> CREATOR = new Creator<AllProductSort>() {
            public AllProductSort createFromParcel(Parcel in) {
                AllProductSort s = new AllProductSort();
                s.sku = in.readString();
                s.skuArray = new ArrayList<>();
                in.readStringList(s.skuArray);
                return s;
            }

            public AllProductSort[] newArray(int size) {
                return new AllProductSort[size];
            }
        };
    }

    public static class FloatProduct {
        public String cateId, cateName, sku, abTest;
    }
}
