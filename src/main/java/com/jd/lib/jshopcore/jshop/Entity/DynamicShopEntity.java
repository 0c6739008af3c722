package com.jd.lib.jshopcore.jshop.Entity;

import org.json.JSONObject;

/** A dynamics feed entry kept as its JSON; a coupon entry holds its coupon under "coupon". */
public final class DynamicShopEntity {
    private final JSONObject json;

    public DynamicShopEntity(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJsonObject() {
        return json;
    }
}
