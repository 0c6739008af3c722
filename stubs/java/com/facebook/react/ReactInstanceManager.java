// Stand-in for React Native's com.facebook.react.ReactInstanceManager: keeps a React instance's
// packages and settings; creating the instance (createReactContextInBackground, done at once on
// the calling thread, since no JavaScript is loaded) makes a ReactApplicationContext and asks each
// package for its native modules and view managers (readable with getNativeModules and
// getViewManagers, and from the context's getNativeModule), telling progress listeners; it passes
// the host Activity's lifecycle on to the context.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    /** The host's load progress callbacks. */
    public interface ReactInstanceProgressListener {
        void onReactLoadStart();

        void onReactLoadFinish();

        void onReactLoadCancel();
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final boolean useDeveloperSupport;
    private final NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;
    private LifecycleState lifecycleState;

    private final List<ReactInstanceProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private volatile ReactApplicationContext currentReactContext;
    private volatile boolean hasStartedCreatingInitialContext;
    private List<NativeModule> nativeModules = Collections.emptyList();
    private List<ViewManager> viewManagers = Collections.emptyList();
    private Activity currentActivity;

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        application = builder.application;
        packages = Collections.unmodifiableList(new ArrayList<>(builder.packages));
        useDeveloperSupport = builder.useDeveloperSupport;
        nativeModuleCallExceptionHandler = builder.nativeModuleCallExceptionHandler;
        lifecycleState = builder.initialLifecycleState;
    }

    public void addReactInstanceProgressListener(ReactInstanceProgressListener listener) {
        progressListeners.add(listener);
    }

    /** Drops every progress listener. */
    public void removeReactInstanceProgressListener() {
        progressListeners.clear();
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    /**
     * Creates the instance on the calling thread. A package that fails goes, with developer support
     * off, to the NativeModuleCallExceptionHandler (the instance is then not created); else it is thrown.
     */
    public void createReactContextInBackground() {
        if (hasStartedCreatingInitialContext) {
            throw new IllegalStateException("createReactContextInBackground should only be called when "
                    + "creating the react application for the first time");
        }
        hasStartedCreatingInitialContext = true;
        for (ReactInstanceProgressListener listener : progressListeners) {
            listener.onReactLoadStart();
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> managers = new ArrayList<>();
        try {
            for (ReactPackage reactPackage : packages) {
                modules.addAll(reactPackage.createNativeModules(context));
                managers.addAll(reactPackage.createViewManagers(context));
            }
        } catch (RuntimeException e) {
            if (useDeveloperSupport || nativeModuleCallExceptionHandler == null) {
                throw e;
            }
            nativeModuleCallExceptionHandler.handleException(e);
            for (ReactInstanceProgressListener listener : progressListeners) {
                listener.onReactLoadCancel();
            }
            return;
        }
        modules.add(new UIManagerModule(context, managers));
        context.initializeWithModules(modules);
        nativeModules = Collections.unmodifiableList(modules);
        viewManagers = Collections.unmodifiableList(managers);
        currentReactContext = context;
        if (lifecycleState == LifecycleState.RESUMED && currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        for (ReactInstanceProgressListener listener : progressListeners) {
            listener.onReactLoadFinish();
        }
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (lifecycleState == LifecycleState.RESUMED) {
            lifecycleState = LifecycleState.BEFORE_RESUME;
            if (currentReactContext != null) {
                currentReactContext.onHostPause();
            }
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            onHostPause(activity);
            lifecycleState = LifecycleState.BEFORE_CREATE;
            if (currentReactContext != null) {
                currentReactContext.onHostDestroy();
            }
            currentActivity = null;
        }
    }

    /** Tears the instance down: its context, modules, view managers and root views go. */
    public void destroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentReactContext != null) {
            currentReactContext.destroy();
        }
        currentReactContext = null;
        hasStartedCreatingInitialContext = false;
        nativeModules = Collections.emptyList();
        viewManagers = Collections.emptyList();
        currentActivity = null;
    }

    /** A root view started on the instance; no JavaScript draws into it, so nothing is kept. */
    public void attachRootView(ReactRootView rootView) {
    }

    public void detachRootView(ReactRootView rootView) {
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    public List<ViewManager> getViewManagers() {
        return viewManagers;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
