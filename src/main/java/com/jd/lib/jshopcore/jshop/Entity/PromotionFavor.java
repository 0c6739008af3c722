/*
 * Parses promotion favour entries from a JSON array into plain objects. Names longer than 8
 * characters are split onto two lines, with the break moved left so that a run of digits reaching
 * the cut is not divided.
 */
package com.jd.lib.jshopcore.jshop.Entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class PromotionFavor {

    public long promoId;
    public int favorMode;
    public int type;
    public String name;
    public String promRule;
    /** The title shown for a favour promotion (type 10). */
    public String favorTitle;

    /**
     * A null array yields an empty list. Each element is parsed in its own try, so a failing
     * element is skipped while the rest still parse.
     */
    public static ArrayList<PromotionFavor> parseList(JDJSONArray array) {
        ArrayList<PromotionFavor> list = new ArrayList<>();
        int len = array != null ? array.size() : 0;

        PromotionFavor entity;
        for (int i = 0; i < len; i++) {
            try {
                JDJSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject != null) {
                    entity = new PromotionFavor();
                    entity.promoId = jsonObject.optLong("promoId");
                    entity.favorMode = jsonObject.optInt("favorMode");
                    entity.name = wrapText(jsonObject.optString("name"));
                    entity.type = jsonObject.optInt("type");
                    entity.promRule = jsonObject.optString("promRule");
                    entity.favorTitle = jsonObject.optString("favorTitle");
                    list.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 超过 8 个字符时换行，不把末尾的连续数字拆开
     */
    public static String wrapText(String text) {
        // Null text, and text of 8 or fewer characters, is returned unchanged.
        if (text != null) {
            int maxLength = 8;
            int textLength = text.length();
            if (textLength > maxLength) {
                String str1;
                String str2;
                int index = maxLength;
                // Walks left from index 8 while the character there is an ASCII digit, stopping at
                // the first non-digit or after passing index 0.
                do {
                    try {
                        str1 = text.substring(index, index + 1);
                        if (!Pattern.compile("[0-9]*").matcher(str1).matches()) {
                            break;
                        }

                        index--;
                        if (index < 0)
                            break;
                    } catch (Exception e) {
                        str1 = text.substring(0, maxLength);
                        str2 = text.substring(maxLength);
                        text = str1 + "\n" + str2;
                        return text;
                    }
                } while (true);

                // Once index has moved back, it sits on the non-digit, so the cut goes just after
                // it: "Save 1000000" splits into "Save " and "1000000". If every character up to
                // index 8 is a digit, index goes from -1 to 0 and the newline lands at the very
                // start.
                if (index != maxLength)
                    index++;
                str1 = text.substring(0, index);
                str2 = text.substring(index);
                text = str1 + "\n" + str2;
            }
        }
        return text;
    }
}
