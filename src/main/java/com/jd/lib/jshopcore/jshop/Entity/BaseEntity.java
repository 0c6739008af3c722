package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * One clickable item of a floor (a banner, a text promotion, a hot area's target): what it shows,
 * where it sits and what a click opens (actionType, the JSON's configType, with its target: key is
 * the promotion, cid the category, redirectUrl the web page).
 */
public class BaseEntity implements Serializable {
    public String imageUrl, text, url, promotionId, couponIds, categoryId, productId, skuId, hotType, floorName;
    public int type, actionType, x, y, width, height, floorType, extPointType, samPointFlag;
    /** The item's place in its floor. */
    public int index;
    public boolean showDetail, cart;
    public String floorPosition;
    public long moduleId;

    public BaseEntity(JDJSONObject json, int floorType, String floorId, String floorName) {
        this.floorType = floorType;
        this.floorPosition = floorId;
        this.floorName = floorName;
        if (json != null) {
            hotType = json.optString("moduleType");
            imageUrl = json.optString("imageUrl");
            text = json.optString("text");
            url = json.optString("redirectUrl");
            promotionId = json.optString("key");
            couponIds = json.optString("couponIds");
            categoryId = json.optString("cid");
            productId = json.optString("productId");
            skuId = json.optString("skuId");
            type = json.optInt("type");
            cart = json.optBoolean("cart");
            actionType = json.optInt("configType");
            samPointFlag = json.optInt("samPointFlag");
            showDetail = json.optBoolean("toShopDetail");
            x = json.optInt("x");
            y = json.optInt("y");
            width = json.optInt("width");
            height = json.optInt("height");
        }
    }

    public BaseEntity(JDJSONObject json, int floorType, String floorId, long moduleId, int extPointType) {
        this(json, floorType, floorId, "");
        this.moduleId = moduleId;
        this.extPointType = extPointType;
    }
}
