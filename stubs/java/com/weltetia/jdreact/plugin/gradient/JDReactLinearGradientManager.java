// Stand-in for the host's React view manager com.weltetia.jdreact.plugin.gradient.JDReactLinearGradientManager
// (linear gradients): with no renderer here, its views are plain FrameLayouts.
package com.weltetia.jdreact.plugin.gradient;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class JDReactLinearGradientManager extends SimpleViewManager<FrameLayout> {

    @Override
    public String getName() {
        return "JDReactLinearGradient";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
