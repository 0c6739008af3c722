// Stand-in for the host's com.weltetia.common.jdreactFramework.JDReactMessageEvent: a message
// JavaScript sends to native pages (posted on EventBus by JDReactNativeMessageEventModule).
package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.ReadableMap;

public class JDReactMessageEvent {
    private final String type;
    private final ReadableMap eventParams;

    public JDReactMessageEvent(String type, ReadableMap eventParams) {
        this.type = type;
        this.eventParams = eventParams;
    }

    public String getType() {
        return type;
    }

    public ReadableMap getEventParams() {
        return eventParams;
    }
}
