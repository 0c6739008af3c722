// Stand-in for the host's React page view com.weltetia.common.jdreactFramework.activities.JDReactRootView:
// a FrameLayout that, once attached to a window, runs its plugin's module in a React instance of
// its own (MainReactPackage, getCustomReactPackage() and the callback's package) in a
// ReactRootView child; a plugin that is not installed is reported through downloadFailed.
// sendEvent emits a device event to JavaScript (kept until the instance exists).
package com.weltetia.common.jdreactFramework.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JDReactRootView extends FrameLayout {

    public interface JDReactCallback {
        ReactPackage getReactPackageManger();

        boolean isOpenLoadingView();

        void clearFresco();

        void downloadFailed();

        void enablePVMta(boolean enable);
    }

    private final Activity activity;
    private final String moduleName;
    private final String bundleName;
    private final Bundle options;
    private JDReactCallback callback;
    private ReactInstanceManager instanceManager;
    private ReactRootView reactRootView;
    private boolean started;
    private boolean resumed;
    private final List<Object[]> pendingEvents = new ArrayList<>();

    public JDReactRootView(Activity activity, String moduleName, String bundleName, Bundle options, int flag) {
        super(activity);
        this.activity = activity;
        this.moduleName = moduleName;
        this.bundleName = bundleName;
        this.options = options;
    }

    public void setJDReactCallback(JDReactCallback callback) {
        this.callback = callback;
    }

    /** A subclass's own package for the instance, or null. */
    public ReactPackage getCustomReactPackage() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    private void start() {
        if (started) {
            return;
        }
        started = true;
        PluginVersion plugin = ReactNativeFileManager.getPluginDir(activity, moduleName);
        if (!JDReactAuraHelper.getInstance().getModuleAvailability(moduleName) || plugin == null) {
            if (callback != null) {
                callback.downloadFailed();
            }
            return;
        }
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(activity.getApplication())
                .setJSBundleFile(plugin.pluginDir + File.separator + bundleName + ".jsbundle")
                .setJSMainModulePath("jsbundles/" + bundleName)
                .addPackage(new MainReactPackage())
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
        ReactPackage custom = getCustomReactPackage();
        if (custom != null) {
            builder.addPackage(custom);
        }
        ReactPackage fromCallback = callback == null ? null : callback.getReactPackageManger();
        if (fromCallback != null) {
            builder.addPackage(fromCallback);
        }
        instanceManager = builder.build();
        reactRootView = new ReactRootView(getContext());
        addView(reactRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        reactRootView.startReactApplication(instanceManager, moduleName, options);
        if (resumed) {
            instanceManager.onHostResume(activity, backHandler());
        }
        List<Object[]> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (Object[] event : events) {
            sendEvent((String) event[0], (WritableMap) event[1]);
        }
    }

    private DefaultHardwareBackBtnHandler backHandler() {
        return activity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) activity : null;
    }

    public void sendEvent(String eventName, WritableMap params) {
        ReactContext context = instanceManager == null ? null : instanceManager.getCurrentReactContext();
        if (context == null) {
            if (!started) {
                pendingEvents.add(new Object[]{eventName, params});
            }
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    public void onResume() {
        resumed = true;
        if (instanceManager != null) {
            instanceManager.onHostResume(activity, backHandler());
        }
    }

    public void onPause() {
        resumed = false;
        if (instanceManager != null) {
            instanceManager.onHostPause(activity);
        }
    }

    public void onDestroy() {
        resumed = false;
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        if (instanceManager != null) {
            instanceManager.onHostDestroy(activity);
            instanceManager.destroy();
            instanceManager = null;
        }
    }

    public void updateScreenSize() {
        if (reactRootView != null) {
            reactRootView.updateScreenSize();
        }
    }

    public ReactInstanceManager getReactInstanceManager() {
        return instanceManager;
    }
}
