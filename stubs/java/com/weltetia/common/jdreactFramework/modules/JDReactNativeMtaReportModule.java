// Stand-in for the host's React native module com.weltetia.common.jdreactFramework.modules.JDReactNativeMtaReportModule,
// made with its listener; JavaScript, which would call it, does not run here.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeMtaReportListener;

public class JDReactNativeMtaReportModule extends ReactContextBaseJavaModule {
    private final JDReactNativeMtaReportListener listener;

    public JDReactNativeMtaReportModule(ReactApplicationContext reactContext, JDReactNativeMtaReportListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeMtaReportModule";
    }

    public JDReactNativeMtaReportListener getListener() {
        return listener;
    }
}
