package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/** A product of a dynamics feed entry (or one picture of a buyer show, with only its image). */
public class ProductInfoEntity {
    public String productId;
    public String skuId;
    public String name;
    public String imageUrl;
    public String price;
    public String originPrice;
    /** A flash sale's or group buy's product: 0 on sale now, -1 over. */
    public int saleStatus;

    /** The entry's products; none for a null array. */
    public static ArrayList<ProductInfoEntity> parseList(JDJSONArray array) {
        ArrayList<ProductInfoEntity> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JDJSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            ProductInfoEntity product = new ProductInfoEntity();
            product.productId = json.optString("productId");
            product.skuId = json.optString("skuId");
            product.name = json.optString("skuName");
            product.imageUrl = json.optString("imageUrl");
            product.price = json.optString("price");
            product.originPrice = json.optString("originPrice");
            product.saleStatus = json.optInt("saleStatus");
            list.add(product);
        }
        return list;
    }
}
