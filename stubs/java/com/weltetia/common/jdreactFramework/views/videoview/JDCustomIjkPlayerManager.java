// Stand-in for the host's React view manager com.weltetia.common.jdreactFramework.views.videoview.JDCustomIjkPlayerManager
// (the host's video player): with no renderer here, its views are plain FrameLayouts.
package com.weltetia.common.jdreactFramework.views.videoview;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class JDCustomIjkPlayerManager extends SimpleViewManager<FrameLayout> {

    @Override
    public String getName() {
        return "JDCustomIjkPlayer";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
