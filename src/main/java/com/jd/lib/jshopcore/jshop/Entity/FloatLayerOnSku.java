package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * A text layer drawn over a product image, with its background colour and the product state it
 * tells (status).
 */
public class FloatLayerOnSku implements Serializable {
    public String text, bgColor, status;

    public FloatLayerOnSku(JDJSONObject json) {
        text = json.optString("text");
        bgColor = json.optString("bgColor");
        status = json.optString("status");
    }
}
