// Stand-in for React Native's com.facebook.react.bridge.ReactContext: a ContextWrapper that gives
// native code the instance's native modules, the JavaScript modules it sends to (here recorders:
// DeviceEventManagerModule.EMITTED, RCTEventEmitter.RECEIVED) and the host's lifecycle.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();
    private final List<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean resumed;

    public ReactContext(Context base) {
        super(base);
    }

    /** Done by the ReactInstanceManager once the instance's packages made their modules. */
    public void initializeWithModules(List<? extends NativeModule> modules) {
        nativeModules.clear();
        nativeModules.addAll(modules);
    }

    /** The first module of the given class (or a subclass), or null. */
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : nativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public List<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(nativeModules);
    }

    /** JavaScript doesn't run here: the two JavaScript modules native code sends to record what they get. */
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(DeviceEventManagerModule.RECORDER);
        }
        if (jsInterface == RCTEventEmitter.class) {
            return jsInterface.cast(RCTEventEmitter.RECORDER);
        }
        throw new IllegalArgumentException("No JavaScript module " + jsInterface.getName());
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.remove(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumed = true;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        if (!resumed) {
            return;
        }
        resumed = false;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        resumed = false;
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostDestroy();
        }
        currentActivity = new WeakReference<>(null);
    }

    /** The instance is torn down: its modules and listeners go. */
    public void destroy() {
        lifecycleEventListeners.clear();
        nativeModules.clear();
    }
}
