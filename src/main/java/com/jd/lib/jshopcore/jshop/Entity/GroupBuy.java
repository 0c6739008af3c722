package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * A product's group buy (拼购): group price and size, the plain price and the group-buy page;
 * valid when it has a group price.
 */
public class GroupBuy implements Serializable {
    private final String price, groupPrice, groupNum, url;
    private final boolean jump;

    public GroupBuy(JDJSONObject json) {
        price = json.optString("price");
        groupPrice = json.optString("groupPrice");
        groupNum = json.optString("groupNum");
        url = json.optString("url");
        jump = json.optBoolean("jump");
    }

    public boolean isValid() {
        return !groupPrice.isEmpty();
    }

    public String getPrice() {
        return price;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupNum() {
        return groupNum;
    }

    /** The group-buy page. */
    public String getUrl() {
        return url;
    }

    /** Whether a click opens the group-buy page. */
    public boolean isJump() {
        return jump;
    }
}
