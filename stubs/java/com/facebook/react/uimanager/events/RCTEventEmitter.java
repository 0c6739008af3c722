// Stand-in for React Native's JavaScript module com.facebook.react.uimanager.events.RCTEventEmitter,
// which takes the events native views send to their JavaScript components. No JavaScript runs:
// RECORDER (what ReactContext.getJSModule(RCTEventEmitter.class) gives) records each in RECEIVED.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface RCTEventEmitter {

    void receiveEvent(int targetTag, String eventName, WritableMap event);

    /** One event sent to a view's JavaScript component: the view's id, the event name, its data. */
    final class Received {
        public final int viewTag;
        public final String name;
        public final WritableMap data;

        Received(int viewTag, String name, WritableMap data) {
            this.viewTag = viewTag;
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return viewTag + ":" + name + "=" + data;
        }
    }

    /** Every event received, oldest first; a test reads (and clears) it. */
    List<Received> RECEIVED = new CopyOnWriteArrayList<>();

    RCTEventEmitter RECORDER = new RCTEventEmitter() {
        @Override
        public void receiveEvent(int targetTag, String eventName, WritableMap event) {
            RECEIVED.add(new Received(targetTag, eventName, event));
        }
    };
}
