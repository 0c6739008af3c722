package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An item of the shop dynamics feed: its id and type (1 new arrivals, 3 a promotion, 11 a sign-up
 * prize, 12 a presale, 13 a live show, 14 a coupon, 15 a tryout, 16 a buyer show), the coupon's
 * JSON that the coupon row redraws from, the shop it belongs to, its texts and pictures, its
 * likes, favourite and comments, its products and the buyer show's pictures.
 */
public final class FloorEntity {
    public long floorId;
    public long floorType;
    public int shopType;
    public long venderId;
    public JSONObject couponJson;
    public long dynamicId;
    public boolean liked;
    public int likeCount;
    public int commentCount;
    public String zanParam;
    public String reportTag;
    public BuyerShowComment buyerShowComment;
    public TitleLink shareConfig;
    public int subType;
    public String title;
    /** The entry's logo; without one the row shows its kind's icon. */
    public String iconUrl;
    public String timeText;
    public String imageUrl;
    /** 0 a square picture, else a banner across the row. */
    public int imageStyle;
    /** A sign-up prize's banner; without one the row shows the sign-up or prize art. */
    public String bannerUrl;
    /** 1 shows a presale as a product row rather than its picture. */
    public int preSaleType;
    /** A live show: 0 announced (at foreshowTime), 1 live, 2 replay being made, 3 replay. */
    public int aliveStatus;
    public long foreshowTime;
    public String brandId;
    public String signUpActivityId;
    public boolean interactHidden;
    public long browseCount;
    public String browseCountText;
    public boolean favorited;
    private JDJSONArray products;

    public JDJSONArray getProductData() {
        return products;
    }

    /** The entries of a getShopActivityPage answer ("result"); none for a null answer. */
    public static ArrayList<FloorEntity> parseList(JDJSONObject root) {
        ArrayList<FloorEntity> list = new ArrayList<>();
        JDJSONArray items = root == null ? null : root.optJSONArray("result");
        JDJSONObject shop = root == null ? null : root.optJSONObject("shopInfo");
        long venderId = shop == null ? 0 : shop.optLong("venderId");
        for (int i = 0; items != null && i < items.size(); i++) {
            JDJSONObject json = items.optJSONObject(i);
            if (json == null) {
                continue;
            }
            FloorEntity entity = new FloorEntity();
            entity.floorId = entity.dynamicId = json.optLong("id");
            entity.floorType = entity.shopType = json.optInt("type");
            entity.venderId = venderId;
            entity.liked = json.optBoolean("liked");
            entity.likeCount = json.optInt("likeCount");
            entity.commentCount = json.optInt("commentCount");
            entity.zanParam = json.optString("contentType");
            entity.subType = json.optInt("subType");
            entity.title = json.optString("title");
            entity.iconUrl = json.optString("iconUrl");
            entity.timeText = json.optString("timeText");
            entity.imageUrl = json.optString("imageUrl");
            entity.imageStyle = json.optInt("imageStyle");
            entity.bannerUrl = json.optString("bannerUrl");
            entity.preSaleType = json.optInt("preSaleType");
            entity.aliveStatus = json.optInt("aliveStatus");
            entity.foreshowTime = json.optLong("foreshowTime");
            entity.brandId = json.optString("brandId");
            entity.signUpActivityId = json.optString("signUpActivityId");
            entity.interactHidden = json.optBoolean("interactHidden");
            entity.browseCount = json.optLong("browseCount");
            entity.browseCountText = json.optString("browseCountText");
            entity.favorited = json.optBoolean("favorited");
            entity.reportTag = json.optString("reportTag");
            entity.products = json.optJSONArray("products");
            JDJSONObject share = json.optJSONObject("shareInfo");
            entity.shareConfig = share == null ? null : new TitleLink(share);
            JDJSONArray images = json.optJSONObject("expInfo") == null ? null : json.optJSONObject("expInfo").optJSONArray("imageUrls");
            if (images != null) {
                entity.buyerShowComment = new BuyerShowComment();
                entity.buyerShowComment.content = json.optString("title");
                for (int j = 0; j < images.size(); j++) {
                    entity.buyerShowComment.imageUrls.add(images.optString(j));
                }
            }
            JDJSONObject coupon = json.optJSONObject("couponData");
            try {
                entity.couponJson = coupon == null ? null : new JSONObject(coupon.toJSONString());
            } catch (org.json.JSONException e) {
                entity.couponJson = null;
            }
            list.add(entity);
        }
        return list;
    }
}
