// Stand-in for the host's com.weltetia.common.utils.CommonBase: the host app's shared preferences
// and its boolean flags, the click gate, and the host's routes that a subclass may take over.
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.utils.URLParamMap;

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

    private static long lastClick;

    /** False for a click that comes within half a second of the last one let through. */
    public boolean isCanClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public void toClient(String title, String content, String id) {
    }

    public boolean checkSDKForPay() {
        return false;
    }

    public void doPay(Activity context, String payUrl) {
    }

    public void forwardWebActivity(IMyActivity activity, String openUrl, URLParamMap urlParamMap, boolean isReturnByServer) {
    }

    public void forwardWebActivity(IMyActivity activity, String openUrl) {
    }

    public void forwardWebActivity(IMyActivity activity, String openUrl, URLParamMap urlParamMap) {
    }

    public void forwardWebActivityForAction(Context context, String openUrl, URLParamMap urlParamMap) {
    }

    public void backToHomePage(Context context) {
    }

    public void goToShoppingCartPage(IMyActivity activity, boolean shouldFinish) {
    }

    public void goToShoppingCartPageSingle(IMyActivity context) {
    }

    public void startActivityInFrame(Context context, Intent intent) {
    }
}
