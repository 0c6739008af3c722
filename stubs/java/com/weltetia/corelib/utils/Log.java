// Stand-in for the host's com.weltetia.corelib.utils.Log: level switches and android.util.Log.
package com.weltetia.corelib.utils;

/**
 * Each method forwards to android.util.Log at the same level; String.valueOf turns a null message
 * into "null".
 */
public class Log {
    public static boolean D = true, V = true, I = true, W = true, E = true;

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        android.util.Log.d(tag, String.valueOf(msg), t);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, Throwable t) {
        android.util.Log.v(tag, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable t) {
        android.util.Log.w(tag, t);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }
}
