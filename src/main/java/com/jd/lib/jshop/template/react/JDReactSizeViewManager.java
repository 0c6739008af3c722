package com.jd.lib.jshop.template.react;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manages JDReactSizeViewGroup: a container that tells JS its laid-out size (topChange, which JS
 * reads as its onSizeChange prop).
 */
public class JDReactSizeViewManager extends ViewGroupManager<JDReactSizeViewGroup> {
    public static final String REACT_CLASS = "JDReactSizeView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected JDReactSizeViewGroup createViewInstance(ThemedReactContext context) {
        return new JDReactSizeViewGroup(context);
    }

    @Override
    public @Nullable
    Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of("topChange", MapBuilder.of("registrationName", "onSizeChange"));
    }
}
