// Stand-in for the host's React native module
// com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageEventModule: a message from
// JavaScript (sendMessage) is posted on EventBus as a JDReactMessageEvent for the native pages.
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.jdreactFramework.JDReactMessageEvent;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeMesssageEventListener;

import de.greenrobot.event.EventBus;

public class JDReactNativeMessageEventModule extends ReactContextBaseJavaModule {
    private final JDReactNativeMesssageEventListener listener;

    public JDReactNativeMessageEventModule(ReactApplicationContext reactContext, JDReactNativeMesssageEventListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeMessageEventModule";
    }

    public JDReactNativeMesssageEventListener getListener() {
        return listener;
    }

    @ReactMethod
    public void sendMessage(String type, ReadableMap params) {
        EventBus.getDefault().post(new JDReactMessageEvent(type, params));
    }
}
