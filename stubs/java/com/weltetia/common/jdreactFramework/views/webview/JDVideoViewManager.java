// Stand-in for the host's React view manager com.weltetia.common.jdreactFramework.views.webview.JDVideoViewManager
// (web video): with no renderer here, its views are plain FrameLayouts.
package com.weltetia.common.jdreactFramework.views.webview;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class JDVideoViewManager extends SimpleViewManager<FrameLayout> {

    @Override
    public String getName() {
        return "JDVideoView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
