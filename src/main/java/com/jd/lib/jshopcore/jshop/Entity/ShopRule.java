package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONObject;

/**
 * One level of the shop's membership rules: its star level, discount and the entry condition
 * (instructionStart and instructionEnd around the amount).
 */
public class ShopRule {
    public String starText, discount, instructionStart, instructionEnd;

    public ShopRule(JDJSONObject json) {
        if (json != null) {
            starText = json.optString("starText");
            discount = json.optString("discount");
            instructionStart = json.optString("instructionStart");
            instructionEnd = json.optString("instructionEnd");
        }
    }
}
