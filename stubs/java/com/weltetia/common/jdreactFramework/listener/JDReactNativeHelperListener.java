// Stand-in for the host's com.weltetia.common.jdreactFramework.listener.JDReactNativeHelperListener:
// the helper module's hooks; getAPPVersionCode reads the app's version code.
package com.weltetia.common.jdreactFramework.listener;

import android.content.Context;
import android.content.pm.PackageManager;

public class JDReactNativeHelperListener {

    public static String getAPPVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
