// Stand-in for the host's React native module com.weltetia.common.jdreactFramework.modules.JDReactNativeSystemModule,
// made with its listener; JavaScript, which would call it, does not run here.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeSystemListener;

public class JDReactNativeSystemModule extends ReactContextBaseJavaModule {
    private final JDReactNativeSystemListener listener;

    public JDReactNativeSystemModule(ReactApplicationContext reactContext, JDReactNativeSystemListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeSystemModule";
    }

    public JDReactNativeSystemListener getListener() {
        return listener;
    }
}
