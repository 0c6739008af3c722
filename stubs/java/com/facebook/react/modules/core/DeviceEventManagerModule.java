// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule and its
// JavaScript module RCTDeviceEventEmitter. No JavaScript runs: each device event native code emits
// (through ReactContext.getJSModule(RCTDeviceEventEmitter.class)) is recorded in EMITTED.
package com.facebook.react.modules.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }

    /** One emitted device event: its name and its data (a WritableMap, WritableArray...). */
    public static final class Emitted {
        public final String name;
        public final Object data;

        Emitted(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return name + "=" + data;
        }
    }

    /** Every device event emitted, oldest first; a test reads (and clears) it. */
    public static final List<Emitted> EMITTED = new CopyOnWriteArrayList<>();

    public static final RCTDeviceEventEmitter RECORDER = new RCTDeviceEventEmitter() {
        @Override
        public void emit(String eventName, Object data) {
            EMITTED.add(new Emitted(eventName, data));
        }
    };

    private DeviceEventManagerModule() {
    }
}
