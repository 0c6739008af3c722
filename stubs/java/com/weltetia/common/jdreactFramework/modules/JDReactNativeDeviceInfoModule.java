// Stand-in for the host's React native module com.weltetia.common.jdreactFramework.modules.JDReactNativeDeviceInfoModule,
// made with its listener; JavaScript, which would call it, does not run here.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeDeviceInfoListener;

public class JDReactNativeDeviceInfoModule extends ReactContextBaseJavaModule {
    private final JDReactNativeDeviceInfoListener listener;

    public JDReactNativeDeviceInfoModule(ReactApplicationContext reactContext, JDReactNativeDeviceInfoListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeDeviceInfoModule";
    }

    public JDReactNativeDeviceInfoListener getListener() {
        return listener;
    }
}
