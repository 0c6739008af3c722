// Stand-in for the host's React native module com.weltetia.common.jdreactFramework.modules.JDReactNativeToastModule,
// made with its listener; JavaScript, which would call it, does not run here.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeToastModuleListener;

public class JDReactNativeToastModule extends ReactContextBaseJavaModule {
    private final JDReactNativeToastModuleListener listener;

    public JDReactNativeToastModule(ReactApplicationContext reactContext, JDReactNativeToastModuleListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeToastModule";
    }

    public JDReactNativeToastModuleListener getListener() {
        return listener;
    }
}
