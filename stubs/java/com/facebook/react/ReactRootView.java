// Stand-in for React Native's com.facebook.react.ReactRootView, the view a JavaScript application
// renders into: a FrameLayout that records the module name and initial properties it was started
// with, and attaches to (creating if need be) the ReactInstanceManager's instance. No JavaScript
// runs: in place of what the module would draw, it shows the module's name.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import javax.annotation.Nullable;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        if (this.reactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
        }
        this.reactInstanceManager = reactInstanceManager;
        this.jsModuleName = moduleName;
        this.appProperties = initialProperties;
        TextView label = new TextView(getContext());
        label.setText(moduleName);
        addView(label);
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
            removeAllViews();
        }
    }

    /** The host's hook after a screen size change: lays the root out again. */
    public void updateScreenSize() {
        requestLayout();
    }

    /** The manager it is started on; null before the start and after unmountReactApplication. */
    public @Nullable ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public @Nullable Bundle getAppProperties() {
        return appProperties;
    }
}
