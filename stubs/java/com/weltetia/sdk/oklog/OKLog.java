// Stand-in for the host's logger com.weltetia.sdk.oklog.OKLog: level switches (all on) and
// android.util.Log.
package com.weltetia.sdk.oklog;

import android.util.Log;

/**
 * Forwards each call at its level; e(tag, t) logs the throwable's string and trace.
 */
public class OKLog {
    public static boolean D = true, V = true, I = true, W = true, E = true;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
