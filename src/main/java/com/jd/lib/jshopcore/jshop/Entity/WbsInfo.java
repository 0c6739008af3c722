package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * A product image's belt (腰带): its image, title and tip; valid when it has an image.
 */
public class WbsInfo implements Serializable {
    private final String imageUrl, title, tip;

    public WbsInfo(JDJSONObject json) {
        imageUrl = json.optString("imageUrl");
        title = json.optString("title");
        tip = json.optString("tip");
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }
}
