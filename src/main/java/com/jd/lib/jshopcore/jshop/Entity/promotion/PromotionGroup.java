/*
 * Groups promotional goods with their list of promotions and a selected promotion ID, and answers
 * count, title-by-position and position-of-ID queries over that list.
 */
package com.jd.lib.jshopcore.jshop.Entity.promotion;

import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

import java.util.List;

/**
 * 优惠商品分组
 */
public final class PromotionGroup {
    /**
     * 优惠商品
     */
    public List<WareInfo2> wareInfos;

    /**
     * 优惠活动列表
     */
    public List<Promotion> promotions;

    /**
     * 优惠活动ID
     */
    public long promotionId = 0;

    public int index;

    /**
     * 当前分组优惠数
     */
    public final int count() {
        if (PriceUtils.isEmpty(promotions)) {
            return 0;
        }
        return promotions.size();
    }

    /**
     * 获取标题
     */
    public final String getTitle(int index) {
        Promotion promotion = null;
        // The parameter index hides the field of the same name. An out-of-range index or a null
        // element gives an empty string, while a present promotion with a null title gives null.
        if (!PriceUtils.isEmpty(promotions) && index >= 0 && index < promotions.size()) {
            promotion = promotions.get(index);
        }
        return promotion == null ? "" : promotion.promotionTitle;
    }

    /**
     * 查找优惠活动ID对应的索引，找不到时返回0
     */
    public final int indexOfPromotionId() {
        // Returns the first position whose erpPromotionId equals promotionId, skipping null
        // entries. With IDs [5, 9], a promotionId of 9 gives 1, while a promotionId of 7 gives 0,
        // the same result as a match at position 0.
        int i = 0;
        if (!PriceUtils.isEmpty(promotions)) {
            for (int j = 0; j < promotions.size(); j++) {
                if (promotions.get(j) == null) {
                    continue;
                }
                if (promotionId == promotions.get(j).erpPromotionId) {
                    return j;
                }
            }
        }
        return i;
    }
}
