/*
 * Registers JDReactNativeInterfaceView with React Native under the name JDReactNativeInterfaceView
 * and creates one view per element. It maps the native event topPositionChanged to the JavaScript
 * prop positionChanged. It also exposes a measureView command with id 1, which receiveCommand
 * accepts without acting on it.
 */
package com.jd.lib.jshop.template.react.view;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * RN层和原生层的交互接口
 */
public class JDReactNativeInterfaceViewManager extends ViewGroupManager<JDReactNativeInterfaceView> {
    private static final String TAG = JDReactNativeInterfaceViewManager.class.getSimpleName();
    public static final String REACT_CLASS = "JDReactNativeInterfaceView";
    public static final int MEASURE_VIEW = 1;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected JDReactNativeInterfaceView createViewInstance(ThemedReactContext context) {
        return new JDReactNativeInterfaceView(context);
    }

    @Override
    public @Nullable
    Map getExportedCustomDirectEventTypeConstants() {
        // Direct events are delivered only to the element that sent them, under the registration
        // name positionChanged.
        return MapBuilder.of(
                "topPositionChanged",
                MapBuilder.of("registrationName", "positionChanged"));
    }

    @Override
    public @Nullable
    Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("measureView", MEASURE_VIEW);
    }

    @Override
    public void receiveCommand(final JDReactNativeInterfaceView view, int commandId, @Nullable ReadableArray args) {

    }
}
