// Stand-in for React Native's com.facebook.react.uimanager.events.EventDispatcher: records each
// event in DISPATCHED and dispatches it at once to the context's RCTEventEmitter (which records
// what it receives in RCTEventEmitter.RECEIVED).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    /** Every event dispatched, oldest first; a test reads (and clears) it. */
    public static final List<Event> DISPATCHED = new CopyOnWriteArrayList<>();

    private final ReactApplicationContext reactContext;

    public EventDispatcher(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        DISPATCHED.add(event);
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
    }
}
