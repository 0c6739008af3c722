package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * A product's pre-announced sale (预告): its title, price, time and sec-kill image; valid when it
 * has a title and a price.
 */
public class YgInfo implements Serializable {
    private final String title, price, time, seckillImg;

    public YgInfo(JDJSONObject json) {
        title = json.optString("title");
        price = json.optString("price");
        time = json.optString("time");
        seckillImg = json.optString("seckillImg");
    }

    public boolean isValid() {
        return !title.isEmpty() && !price.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getSeckillImg() {
        return seckillImg;
    }
}
