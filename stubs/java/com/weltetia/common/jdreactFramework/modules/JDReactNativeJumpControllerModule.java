// Stand-in for the host's React native module
// com.weltetia.common.jdreactFramework.modules.JDReactNativeJumpControllerModule: a web page jump
// JavaScript asks for (jumpToWebPage) goes to the module's listener.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeJumpControllerListener;

public class JDReactNativeJumpControllerModule extends ReactContextBaseJavaModule {
    private final JDReactNativeJumpControllerListener listener;

    public JDReactNativeJumpControllerModule(ReactApplicationContext reactContext, JDReactNativeJumpControllerListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeJumpControllerModule";
    }

    public JDReactNativeJumpControllerListener getListener() {
        return listener;
    }

    /** Answers through success (with true) when the listener made the jump, else through failure. */
    @ReactMethod
    public void jumpToWebPage(ReadableMap params, Callback success, Callback failure) {
        boolean done = listener != null && listener.jumpToWebPage(params == null ? null : params.toHashMap());
        Callback answer = done ? success : failure;
        if (answer != null) {
            answer.invoke(done);
        }
    }
}
