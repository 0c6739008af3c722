package com.jd.lib.jshop.jshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 在线客服指定的商品（底部客服按钮 imWareInfos）：名称、价格、sku 和图片
 */
public class ShopIMWare implements Parcelable {
    public String name;
    public String price;
    public String skuId;
    public String imageUrl;

    public ShopIMWare(JDJSONObject object) {
        if (object != null) {
            name = object.optString("name");
            price = object.optString("price");
            skuId = object.optString("skuId");
            imageUrl = object.optString("imageUrl");
        }
    }

    protected ShopIMWare(Parcel in) {
        name = in.readString();
        price = in.readString();
        skuId = in.readString();
        imageUrl = in.readString();
    }

    /**
     * The wares of the array's objects, in order; entries that are not objects are skipped and a
     * null array gives an empty list.
     */
    public static ArrayList<ShopIMWare> fromJsonArray(JDJSONArray array) {
        ArrayList<ShopIMWare> wares = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject object = array.optJSONObject(i);
                if (object != null) {
                    wares.add(new ShopIMWare(object));
                }
            }
        }
        return wares;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(skuId);
        dest.writeString(imageUrl);
    }

    public static final Creator<ShopIMWare> CREATOR = new ShopIMWareCreator();
}
