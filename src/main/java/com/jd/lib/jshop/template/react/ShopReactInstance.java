/*
 * Owns one React engine for the shop template bundle and the root views that render template
 * floors on it. A host drives it in order. onHostCreate queues a plugin update and clears old
 * views, and initInstance builds the engine once if the template module is available and
 * pre-creates a root view. obtainRootView hands views out, onHostResume and onHostPause forward
 * lifecycle, and onHostDestroy tears the engine down and releases every view. Messages reach JS
 * through a FloorMsgSender queue or directly as device events.
 */
package com.jd.lib.jshop.template.react;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.jd.lib.jshop.jshop.floor.template.react.event.TemplateFloorView;
import com.jd.lib.jshop.template.callback.ActionHandler;
import com.jd.lib.jshop.template.callback.ShopCallback;
import com.jd.lib.jshop.template.floor.template.TemplateReactRootView;
import com.jd.lib.jshop.template.floor.template.sender.FloorMsgSender;
import com.jd.lib.jshop.template.floor.template.sender.message.FloorMessage;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.download.ReactNativeUpdateManager;
import com.weltetia.common.jdreactFramework.utils.JDReactCrashReporter;
import com.weltetia.common.jdreactFramework.utils.ReactVersionUtils;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.lib.monitor.JDReactExReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class ShopReactInstance {

    /**
     * Null until initInstance builds it, and null again after onHostDestroy or a failed build.
     */
    private ReactInstanceManager instanceManager;
    /**
     * Every view created here, whether handed out or not, so releaseRootViews can release them all
     * together.
     */
    private List<TemplateReactRootView> rootViews;
    /**
     * Pre-created views not yet handed out by obtainRootView; each one is also in rootViews.
     */
    private List<TemplateReactRootView> pendingViews;
    private FloorMsgSender msgSender = null;
    /**
     * Set by initInstance after the build attempt whether or not it succeeded; cleared by
     * releaseRootViews.
     */
    private boolean instanceReady = false;
    /**
     * Shared with ReactLoadProgressListener, which records the load start in ms and sets this flag
     * after its one report. initInstance resets the flag for each new engine.
     */
    boolean loadReported = false;
    long loadStartTime = 0;
    /**
     * True from a forwarded onHostResume until releaseRootViews or a new build clears it;
     * onHostPause forwards only while it is set.
     */
    private boolean resumed = false;

    /**
     * Any exception while asking for availability counts as unavailable and is posted to the
     * exception reporter.
     */
    public static boolean isTemplateModuleAvailable() {
        boolean isTemplateModuleAvailable = false;
        try {
            if (JDReactAuraHelper.getInstance().getModuleAvailability("JDReactShopTemplate")) {
                isTemplateModuleAvailable = true;
            }
        } catch (Exception e) {
            try {
                JDReactExReporter.post(e, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return isTemplateModuleAvailable;
    }

    public ShopReactInstance() {
        // The sender is given this instance; sendMessage only puts messages into its queue.
        msgSender = new FloorMsgSender(this);
    }

    /**
     * Builds views ahead of use and adds each one to both lists, so obtainRootView can take it and
     * a release can reach it. The loop bound i <= 0 runs exactly once, so each call makes one
     * view.
     */
    private void preCreateRootViews(final Context context,final String pluginName) {
        long startTime = System.currentTimeMillis();
        if (null == pendingViews){
            pendingViews = new ArrayList<>();
        }

        for (int i = 0;i <= 0;i ++){
            TemplateReactRootView reactRootView = new TemplateReactRootView(context);
            reactRootView.setPluginName(pluginName);
            reactRootView.setReactInstance(this);
            pendingViews.add(reactRootView);

            if (null == rootViews){
                rootViews = new ArrayList<>();
            }
            rootViews.add(reactRootView);

            Log.e("JShopReactInstance", String.format("TemplateDebug pre create root view :%s",reactRootView.getViewName()));
        }

        Log.e("JShopReactInstance", String.format("TemplateDebug pre create root view use:%d",(System.currentTimeMillis() - startTime)));
    }

    /**
     * Takes the oldest pre-created view if there is one and renames it to pluginName when that is
     * not empty. Otherwise it builds a new view and records it in rootViews. For example, after
     * initInstance with template id "A", obtainRootView(ctx, "B") returns the pre-created view,
     * now named "B"; a second call builds a new one. An empty pluginName keeps the pre-created
     * view's name, but a new view gets the empty name.
     */
    public TemplateReactRootView obtainRootView(final Context context,final String pluginName){
        TemplateReactRootView reactRootView = null;
        if (null != pendingViews && !pendingViews.isEmpty()){
            reactRootView = pendingViews.get(0);
            pendingViews.remove(0);
        }

        if (null != reactRootView && !TextUtils.isEmpty(pluginName)){
            reactRootView.setPluginName(pluginName);
        }

        if (null == reactRootView){
            reactRootView = new TemplateReactRootView(context);
            reactRootView.setPluginName(pluginName);
            reactRootView.setReactInstance(this);
            if (null == rootViews){
                rootViews = new ArrayList<>();
            }
            rootViews.add(reactRootView);
        }
        return reactRootView;
    }

    public ReactInstanceManager getInstanceManager() {
        return instanceManager;
    }

    public boolean isInstanceReady() {
        return instanceReady;
    }

    /**
     * Clears both flags, drops the pending views and releases each tracked view. A release that
     * fails is printed and the rest still run. Both lists end null, so the next initInstance
     * pre-creates again.
     */
    private void releaseRootViews(){
        try {
            resumed = false;
            instanceReady = false;
            if (pendingViews != null){
                pendingViews.clear();
                pendingViews = null;
            }

            if (rootViews != null) {
                for (TemplateReactRootView rootView : rootViews) {
                    if (rootView != null){
                        try {
                            rootView.release();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                rootViews.clear();
                rootViews = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Releases and forgets every tracked view whose plugin name equals pluginName, and also drops
     * it from the pending queue. The iterator's remove keeps the loop valid while the list
     * shrinks. An empty name does nothing, and views with empty names never match.
     */
    public void removeRootViews(String pluginName) {
        if (StringUtil.isEmpty(pluginName)) {
            return;
        }
        if (rootViews != null) {
            Iterator<TemplateReactRootView> iterator = rootViews.iterator();
            while (iterator.hasNext()) {
                TemplateReactRootView rootView = iterator.next();
                if (rootView != null && !StringUtil.isEmpty(rootView.getPluginName()) && rootView.getPluginName().equals(pluginName)){
                    rootView.release();
                    iterator.remove();
                    if (pendingViews != null) {
                        pendingViews.remove(rootView);
                    }
                }
            }
        }
    }

    /**
     * Forwards a screen-size update to each view's inner React root view. The first exception ends
     * the loop and is only logged.
     */
    public void updateScreenSizes() {
        try {
            if (rootViews != null) {
                for (TemplateReactRootView rootView : rootViews) {
                    if (rootView != null && rootView.getReactRootView() != null) {
                        rootView.getReactRootView().updateScreenSize();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("JShopReactInstance", e.getMessage());
        }
    }

    /**
     * Queues a download of the template plugin, whose result PluginDownloadListener stores. It
     * then releases the views left from before, so a following initInstance pre-creates new ones.
     * The engine itself is not touched here.
     */
    public void onHostCreate(){
        Log.e("JShopReactInstance", String.format("TemplateDebug onHostCreate"));
        ReactNativeUpdateManager.getInstance().addDownloadTask("JDReactShopTemplate", new PluginDownloadListener(this));
        releaseRootViews();
    }

    /**
     * Builds the engine only when none exists and the module is available. Later calls skip the
     * build but still pre-create a view whenever the pending list is null.
     */
    public void initInstance(Context context,String viewTag,ActionHandler actionHandler) {
        if (null == instanceManager && isTemplateModuleAvailable()) {
            if (null == instanceManager) {
                instanceReady = false;
                loadReported = false;
                String bundlePath = "";
                String bundleName = "";
                try {
                    // Any failure during the build is caught below, which leaves instanceManager
                    // null and posts the exception.
                    String bundlePathBase = JDReactAuraHelper.getInstance().getReactModulePluginPath("JDReactShopTemplate");
                    bundleName = "JDReactShopTemplate";
                    bundlePathBase += File.separator + bundleName + ".jsbundle";
                    bundlePath = ReactNativeFileManager.getPluginDir(context, "JDReactShopTemplate").pluginDir
                            + File.separator + bundleName + ".jsbundle";
                    // Developer support comes from a shared-preference flag that defaults to
                    // false; when it is on, no custom native exception handler is installed.
                    boolean developSupport = CommonBase.getJdSharedPreferences().getBoolean("react_develop_flag", false);
                    if (!TextUtils.isEmpty(bundlePath)) {
                        ReactInstanceManagerBuilder builder;
                        ShopReactPackage shopReactPackage =  new ShopReactPackage() ;
                        shopReactPackage.setShopListener(actionHandler);
                        // A result of 1 or -1 pairs the template bundle with the common bundle
                        // path. Any other value loads the template bundle file alone. The two
                        // builders otherwise match and start in BEFORE_RESUME.
                        int preloadData = ReactVersionUtils.weUsePreloadData(context, "JDReactShopTemplate");
                        if(preloadData == 1 || preloadData == -1){
                                String commonPack =  "jdreact/JDReactCommon/JDReactCommon.jsbundle";
                                builder = ReactInstanceManager.builder()
                                        .setApplication(JdSdk.getInstance().getApplication())
                                        .setSeperateBundleAssetName(bundlePath, commonPack)
                                        .setJSMainModulePath("jsbundles/" + "JDReactShopTemplate")
                                        .addPackage(new MainReactPackage())
                                        .addPackage(shopReactPackage)
                                        .setUseDeveloperSupport(developSupport)
                                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

                                if (!developSupport) {
                                    builder.setNativeModuleCallExceptionHandler(new ReactExceptionHandler());
                                }
                                instanceManager = builder.build();
                        }else{
                                builder = ReactInstanceManager.builder()
                                        .setApplication(JdSdk.getInstance().getApplication())
                                        .setJSBundleFile(bundlePath)
                                        .setJSMainModulePath("jsbundles/" + "JDReactShopTemplate")
                                        .addPackage(new MainReactPackage())
                                        .addPackage(shopReactPackage)
                                        .setUseDeveloperSupport(developSupport)
                                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

                                if (!developSupport) {
                                    builder.setNativeModuleCallExceptionHandler(new ReactExceptionHandler());
                                }
                                instanceManager = builder.build();
                        }
                    }
                    // The listener reports load time under viewTag. resumed is cleared because the
                    // new engine has not yet had a resume forwarded.
                    instanceManager.addReactInstanceProgressListener(new ReactLoadProgressListener(this, viewTag));
                    resumed = false;
                } catch (Exception e) {
                    instanceManager = null;
                    try {
                        JDReactExReporter.post(e, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            instanceReady = true;
        }

        // Runs whether or not an engine exists, so a view is pre-created even when the module is
        // unavailable. The template id comes from the context only when it is a ShopCallback;
        // otherwise the view gets the empty name.
        if(null == pendingViews){
            String pluginName = "";
            if (null != context && context instanceof ShopCallback){
                ShopCallback shopCallback = (ShopCallback)context;
                pluginName = shopCallback.getTemplateId();
            }

            preCreateRootViews(context,pluginName);
        }
    }

    public void onHostPause(Activity activity) {
        try {
            // Pause is forwarded only after a resume has been forwarded to this engine.
            if (null != getInstanceManager() && resumed) {
                getInstanceManager().onHostPause(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isResumed(){
        return resumed;
    }

    /**
     * resumed is set only when the engine took the resume without throwing.
     */
    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        try {
            if (null != getInstanceManager()) {
                getInstanceManager().onHostResume(activity, defaultHardwareBackBtnHandler);
                resumed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the progress listener, forwards host destroy, destroys the engine and clears it,
     * then releases all views even when no engine existed.
     */
    public void onHostDestroy(Activity activity) {
        try {
            Log.e("JShopReactInstance", String.format("TemplateDebug onHostDestroy"));
            if (null != getInstanceManager()) {
                getInstanceManager().removeReactInstanceProgressListener();
                getInstanceManager().onHostDestroy(activity);
                getInstanceManager().destroy();
                instanceManager = null;
            }
            releaseRootViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(FloorMessage floorMessage) {
        if (msgSender != null) {
            // Only queues the message; sending is left to the sender.
            msgSender.enqueue(floorMessage);
        }
    }

    /** Tells JS that a template view that already runs has new data: its update event with its ids. */
    public void sendEvent(TemplateFloorView view) {
        // Skipped while there is no engine or no current React context, or when the view reports
        // it cannot update; view itself must not be null.
        ReactContext context = instanceManager == null ? null : instanceManager.getCurrentReactContext();
        if (context != null && view.canUpdate()) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(view.getUpdateEvent(), view.toParamMap());
        }
    }

    /**
     * Installed only when developer support is off. It posts each native module exception to the
     * crash reporter with the installed template plugin version, when known, and prints it. A null
     * exception is ignored.
     */
    public final static class ReactExceptionHandler implements NativeModuleCallExceptionHandler {

        @Override
        public final void handleException(Exception e) {
            if (null != e) {
                ArrayMap extraData = new ArrayMap();
                PluginVersion pluginVersion = ReactNativeFileManager.getPluginDir(JdSdk.getInstance()
                        .getApplicationContext(), "JDReactShopTemplate");
                if (null != pluginVersion) {
                    extraData.put("plugin_version", pluginVersion.pluginVersion);
                }

                JDReactCrashReporter.post(e, extraData);
                e.printStackTrace();
            }
        }
    }
}
