// Stand-in for the host's com.weltetia.common.utils.CommonBase: the host app's shared preferences
// and its boolean flags.
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;

public class CommonBase {
    public static SharedPreferences getJdSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences("jdAndroidClient", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanFromPreference(String key, boolean fallback) {
        return getJdSharedPreferences().getBoolean(key, fallback);
    }

    public static void putBooleanToPreference(String key, boolean value) {
        getJdSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
