package com.jd.lib.jshopcore.jshop.utils;

import android.text.TextUtils;

public final class TagFormatUtils {

    /**
     * ("1", "2", null, 3) gives "[1-2-null-3]"; an empty jshopId also prints as "null".
     */
    public static String formatLogTag(String venderId, String shopId, String jshopId, int floorId) {
        if (TextUtils.isEmpty(jshopId)) {
            jshopId = "null";
        }
        return String.format("[%s-%s-%s-%d]", venderId, shopId, jshopId, floorId);
    }

}
