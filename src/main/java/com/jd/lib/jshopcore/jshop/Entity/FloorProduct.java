package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A product shown in a product floor: its sku, name, image, prices and stock, and the floor and
 * position it sits at (for click tags).
 */
public class FloorProduct implements Serializable {
    public String skuId, name, imageUrl, price, jdPrice, samPrice, floorType, floorExtra;
    public String floorPosition;
    public int itemPosition;
    public boolean canAddToCart;
    public StockStatus status = StockStatus.INSTOCK;
    /** The product's attributes by key, e.g. "100" for a member price. */
    public HashMap<String, Object> attributes = new HashMap<>();

    public FloorProduct(JDJSONObject json, String floorId, int floorType, String floorExtra) {
        this.floorPosition = floorId;
        this.floorType = String.valueOf(floorType);
        this.floorExtra = floorExtra;
        if (json != null) {
            skuId = json.optString("skuId");
            name = json.optString("skuName");
            imageUrl = json.optString("skuImage");
            price = json.optString("skuPrice");
            jdPrice = json.optString("jdPrice");
            samPrice = json.optString("spPrice");
            canAddToCart = json.optBoolean("addCart");
            status = StockStatus.of(json.optInt("isUnderCarriage", 0), json.optInt("stock", -1));
            JDJSONObject attrs = json.optJSONObject("attributes");
            if (attrs != null) {
                attributes.putAll(attrs);
            }
        }
    }
}
