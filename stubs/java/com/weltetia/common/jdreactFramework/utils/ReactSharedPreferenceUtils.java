// Stand-in for the host's com.weltetia.common.jdreactFramework.utils.ReactSharedPreferenceUtils:
// each plugin's download status, kept in the app's "jdreact" shared preferences.
package com.weltetia.common.jdreactFramework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;

public class ReactSharedPreferenceUtils {

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("jdreact", Context.MODE_PRIVATE);
    }

    public static void putDownLoadingStatus(String pluginName, String status) {
        preferences().edit().putString("download_status_" + pluginName, status).apply();
    }
}
