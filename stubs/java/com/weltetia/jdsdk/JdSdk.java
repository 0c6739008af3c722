// Stand-in for the host's SDK entry com.weltetia.jdsdk.JdSdk: hands out the host application
// (com.weltetia.common.BaseApplication).
package com.weltetia.jdsdk;

import android.content.Context;

import com.weltetia.common.BaseApplication;

public class JdSdk {
    private static final JdSdk INSTANCE = new JdSdk();

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public BaseApplication getApplication() {
        return BaseApplication.getInstance();
    }

    public Context getApplicationContext() {
        BaseApplication application = BaseApplication.getInstance();
        return application == null ? null : application.getApplicationContext();
    }
}
