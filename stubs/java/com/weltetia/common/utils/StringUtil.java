// Stand-in for the host's string helpers com.weltetia.common.utils.StringUtil.
package com.weltetia.common.utils;

public class StringUtil {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
