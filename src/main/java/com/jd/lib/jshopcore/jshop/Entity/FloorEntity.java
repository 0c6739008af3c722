package com.jd.lib.jshopcore.jshop.Entity;

import org.json.JSONObject;

/**
 * An item of the shop dynamics feed: its id and type (14 a coupon), the coupon's JSON that the
 * coupon row redraws from, and the shop it belongs to.
 */
public final class FloorEntity {
    public long floorId;
    public long floorType;
    public int shopType;
    public long venderId;
    public JSONObject couponJson;
}
