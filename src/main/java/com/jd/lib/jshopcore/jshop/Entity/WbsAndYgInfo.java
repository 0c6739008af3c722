package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * A belt and pre-sale shown as one image, in a one-column and a two-column form; valid when it
 * has both images. type: 0 belt only, 1 pre-sale only, 2 and 3 both.
 */
public class WbsAndYgInfo implements Serializable {
    public int type;
    public String singleColumnImageUrl, multiColumnImageUrl;

    public WbsAndYgInfo(JDJSONObject json) {
        type = json.optInt("type");
        singleColumnImageUrl = json.optString("singleColumnImageUrl");
        multiColumnImageUrl = json.optString("multiColumnImageUrl");
    }

    public boolean isValid() {
        return !singleColumnImageUrl.isEmpty() && !multiColumnImageUrl.isEmpty();
    }
}
