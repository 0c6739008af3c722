// Stand-in for the host's React native module com.weltetia.common.jdreactFramework.modules.JDReactNativeHelperModule,
// made with its listener; JavaScript, which would call it, does not run here.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeHelperListener;

public class JDReactNativeHelperModule extends ReactContextBaseJavaModule {
    private final JDReactNativeHelperListener listener;

    public JDReactNativeHelperModule(ReactApplicationContext reactContext, JDReactNativeHelperListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeHelperModule";
    }

    public JDReactNativeHelperListener getListener() {
        return listener;
    }
}
