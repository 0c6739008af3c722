package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * A big promotion of the shop's promotion list: its banner (title and picture), whether it still
 * runs (status 0: ended) and the page its banner opens.
 */
public final class BigPromotionItem {
    public String title;
    public int status;
    public String imageUrl;
    public String jumpUrl;

    /**
     * A null array gives an empty list. Null elements are skipped.
     */
    public static ArrayList<BigPromotionItem> parseList(JDJSONArray array) {
        ArrayList<BigPromotionItem> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JDJSONObject json = array.optJSONObject(i);
            if (json != null) {
                BigPromotionItem item = new BigPromotionItem();
                item.title = json.optString("title");
                item.status = json.optInt("status");
                item.imageUrl = json.optString("imageUrl");
                item.jumpUrl = json.optString("jumpUrl");
                list.add(item);
            }
        }
        return list;
    }
}
