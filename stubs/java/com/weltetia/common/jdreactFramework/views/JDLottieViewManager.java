// Stand-in for the host's React view manager com.weltetia.common.jdreactFramework.views.JDLottieViewManager
// (Lottie animations): with no renderer here, its views are plain FrameLayouts.
package com.weltetia.common.jdreactFramework.views;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class JDLottieViewManager extends SimpleViewManager<FrameLayout> {

    @Override
    public String getName() {
        return "JDLottieView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
