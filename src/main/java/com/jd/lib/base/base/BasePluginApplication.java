package com.jd.lib.base.base;

import android.content.ContextWrapper;

import com.weltetia.common.BaseApplication;

/**
 * The module's application context inside the host: reads the module's resources through the
 * host application that loaded it.
 */
public class BasePluginApplication extends ContextWrapper {
    private static BasePluginApplication instance;

    private BasePluginApplication(BaseApplication host) {
        super(host);
    }

    public static synchronized BasePluginApplication getInstance() {
        BaseApplication host = BaseApplication.getInstance();
        if (instance == null || instance.getBaseContext() != host) {
            instance = new BasePluginApplication(host);
        }
        return instance;
    }
}
