// Stand-in for the host app's Application com.weltetia.common.BaseApplication (the manifest's
// application): starts what the host starts for the module, Fresco (SoLoader in test mode first).
package com.weltetia.common;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SoLoader.setInTestMode();
        Fresco.initialize(this);
    }
}
