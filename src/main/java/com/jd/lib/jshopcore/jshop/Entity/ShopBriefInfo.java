/*
 * Holds a shop's brief profile, filled either field by field after the empty constructor or from a
 * JDJSONObject.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

/**
 * 店铺基本信息类
 */
public final class ShopBriefInfo {
    /**
     * 店铺logo
     */
    public String logoUrl;
    /**
     * 关注数量
     */
    public String followCount;
    /**
     * 店铺评分
     */
    public double score;
    /**
     * 店铺标题
     */
    public String shopName;
    /**
     * 商家id
     */
    public long venderId;
    /**
     * 店铺 标识id
     */
    public long shopId;
    /**
     * 店铺二维码链接
     */
    public String shopQrUrl;
    /**
     * 店铺座右铭
     */
    public String shopSlogan;
    /**
     * 店铺描述
     */
    public String shopDesc;
    /**
     * 店铺签到链接
     */
    public String shopSignUrl;
    /**
     * 店铺是否被关注
     */
    public boolean followed;

    public ShopBriefInfo() {
        // nothing to do;
    }

    /**
     * Reads seven of the fields from JSON; shopQrUrl, shopSlogan, shopDesc and shopSignUrl are not
     * read here and stay null. The followed flag comes from the key isFollowed and falls back to
     * false when that key is absent.
     */
    public ShopBriefInfo(JDJSONObject jsonObject) {
        logoUrl = jsonObject.optString("logoUrl");
        followCount = jsonObject.optString("followCount");
        score = jsonObject.optDouble("score");
        shopName = jsonObject.optString("shopName");
        venderId = jsonObject.optLong("venderId");
        shopId = jsonObject.optLong("shopId");
        followed = jsonObject.optBoolean("isFollowed", false);
    }

}
