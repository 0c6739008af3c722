/*
 * Describes one shop promotion, with its name, time text, type, raw rules array, start and end
 * times, promotion ID and title, and turns a JSON array into a list of them through parseList.
 */
package com.jd.lib.jshopcore.jshop.Entity.promotion;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.PromotionFavor;

import java.util.ArrayList;

/**
 * 活动信息
 */
public final class Promotion {
    public String name;
    public String time;
    public int type;
    public JDJSONArray rules;
    public String startTime;
    public String endTime;
    public long erpPromotionId; // 优惠活动ID
    public String promotionTitle; // 优惠活动标题

    /**
     * Always returns a list, which is empty for a null array. Null elements are skipped, and an
     * element whose reading throws is logged and dropped, so the result can be shorter than the
     * input; for example, three elements with one null give two promotions.
     */
    public static ArrayList<Promotion> parseList(JDJSONArray jsonArray) {
        ArrayList<Promotion> promotions = new ArrayList<>();
        if (jsonArray != null) {
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                try {
                    JDJSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Promotion promotion = new Promotion();
                        // Only the name passes through PromotionFavor.wrapText; the other strings
                        // are stored as read.
                        promotion.name = PromotionFavor.wrapText(jsonObject.optString("name"));
                        promotion.time = jsonObject.optString("time");
                        promotion.type = jsonObject.optInt("type");
                        promotion.rules = jsonObject.optJSONArray("rules");
                        promotion.startTime = jsonObject.optString("startTime");
                        promotion.endTime = jsonObject.optString("endTime");
                        promotion.erpPromotionId = jsonObject.optLong("erpPromotionId");
                        promotion.promotionTitle = jsonObject.optString("promotionTitle");
                        promotions.add(promotion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return promotions;
    }
}
