// Stand-in for the host's com.weltetia.jdsdk.utils.JdStringUtils: string to number.
package com.weltetia.jdsdk.utils;

public class JdStringUtils {
    public static long string2Long(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
