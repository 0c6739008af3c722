// Stand-in for React Native's com.facebook.react.uimanager.events.Event: an event of the view with
// the given tag, which the EventDispatcher hands to the RCTEventEmitter.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
