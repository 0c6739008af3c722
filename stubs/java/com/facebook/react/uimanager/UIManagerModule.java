// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule: the native module that
// holds the instance's view managers and its event dispatcher.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UIManagerModule extends ReactContextBaseJavaModule {
    private final List<ViewManager> viewManagers;
    private final EventDispatcher eventDispatcher;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        super(reactContext);
        this.viewManagers = Collections.unmodifiableList(new ArrayList<>(viewManagers));
        // This dispatcher sends each event at once; React Native's queues events until a later
        // frame.
        this.eventDispatcher = new EventDispatcher(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public List<ViewManager> getViewManagers() {
        return viewManagers;
    }
}
