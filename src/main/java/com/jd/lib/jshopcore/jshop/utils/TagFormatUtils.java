package com.jd.lib.jshopcore.jshop.utils;

import android.text.TextUtils;

public final class TagFormatUtils {

    /**
     * ("1", "2", null, 3) gives "[1-2-null-3]"; an empty floorId also prints as "null".
     */
    public static String formatLogTag(String shopId, String area, String floorId, int position) {
        if (TextUtils.isEmpty(floorId)) {
            floorId = "null";
        }
        return String.format("[%s-%s-%s-%d]", shopId, area, floorId, position);
    }

}
