// Stand-in for the host's com.weltetia.common.jdreactFramework.utils.ReactVersionUtils: whether a
// plugin is loaded after the common bundle shipped in the app's assets
// (jdreact/JDReactCommon/JDReactCommon.jsbundle): 1 when the app has that asset, else 0.
package com.weltetia.common.jdreactFramework.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ReactVersionUtils {

    public static int weUsePreloadData(Context context, String pluginName) {
        try {
            InputStream in = context.getAssets().open("jdreact/JDReactCommon/JDReactCommon.jsbundle");
            in.close();
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }
}
