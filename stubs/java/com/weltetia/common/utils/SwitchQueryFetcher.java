// Stand-in for the host's remote switches com.weltetia.common.utils.SwitchQueryFetcher: none are fetched here;
// a switch reads the preferences file "jd_switch_query", else its fallback.
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.BaseApplication;

public class SwitchQueryFetcher {
    public static boolean getSwitchBooleanValue(String key, boolean fallback) {
        BaseApplication app = BaseApplication.getInstance();
        if (app == null) {
            return fallback;
        }
        return app.getSharedPreferences("jd_switch_query", Context.MODE_PRIVATE).getBoolean(key, fallback);
    }
}
