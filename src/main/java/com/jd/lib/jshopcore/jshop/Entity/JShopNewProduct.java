package com.jd.lib.jshopcore.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * A product of the new-arrivals page: what its card shows, and the group (launch date) that
 * pairs neighbours in one row.
 */
public class JShopNewProduct implements Parcelable {
    public String productId, imageUrl, price, subtitle, originalPrice, title, groupKey, tag, label, extra;
    public StockStatus stockStatus = StockStatus.INSTOCK;

    public JShopNewProduct(JDJSONObject json) {
        productId = json.optString("wareId");
        imageUrl = json.optString("imageurl");
        price = json.optString("jdPrice");
        subtitle = json.optString("adword");
        originalPrice = json.optString("martPrice");
        title = json.optString("wname");
        groupKey = json.optString("groupKey");
        tag = json.optString("tag");
        label = json.optString("label");
        extra = json.optString("extra");
        stockStatus = StockStatus.of(json.optInt("isUnderCarriage", 0), json.optInt("stock", -1));
    }

    /**
     * The products of a JSON array, null entries left out; null gives an empty list. An entry that
     * is a section ({title, groupKey, wareList}) gives its wares, each of the section's group and
     * with the section's title as its subtitle (the group's header).
     */
    public static ArrayList<JShopNewProduct> parseList(JDJSONArray array) {
        ArrayList<JShopNewProduct> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JDJSONObject json = array.optJSONObject(i);
            JDJSONArray wares = json == null ? null : json.optJSONArray("wareList");
            for (int k = 0; wares != null && k < wares.size(); k++) {
                if (wares.optJSONObject(k) != null) {
                    JShopNewProduct product = new JShopNewProduct(wares.optJSONObject(k));
                    product.groupKey = json.optString("groupKey", json.optString("title"));
                    product.subtitle = json.optString("title");
                    list.add(product);
                }
            }
            if (json != null && wares == null) {
                list.add(new JShopNewProduct(json));
            }
        }
        return list;
    }

    protected JShopNewProduct(Parcel in) {
        productId = in.readString();
        imageUrl = in.readString();
        price = in.readString();
        subtitle = in.readString();
        originalPrice = in.readString();
        title = in.readString();
        groupKey = in.readString();
        tag = in.readString();
        label = in.readString();
        extra = in.readString();
        stockStatus = StockStatus.values()[in.readInt()];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(imageUrl);
        dest.writeString(price);
        dest.writeString(subtitle);
        dest.writeString(originalPrice);
        dest.writeString(title);
        dest.writeString(groupKey);
        dest.writeString(tag);
        dest.writeString(label);
        dest.writeString(extra);
        dest.writeInt(stockStatus.ordinal());
    }

    public static final Creator<JShopNewProduct> CREATOR = new JShopNewProductCreator();
}
