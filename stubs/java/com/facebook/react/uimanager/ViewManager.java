// Stand-in for React Native's com.facebook.react.uimanager.ViewManager: makes the native views of
// one JavaScript component (by name), takes its commands and exports its commands and events.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** What the UI manager calls to make a view of this component. */
    public final T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public void onDropViewInstance(T view) {
    }

    public void receiveCommand(T root, int commandId, @Nullable ReadableArray args) {
    }

    public @Nullable Map<String, Integer> getCommandsMap() {
        return null;
    }

    public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
