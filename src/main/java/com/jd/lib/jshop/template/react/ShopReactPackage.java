/*
 * The React package that ShopReactInstance builds its engine with; it supplies the native modules
 * JS calls and the view managers JS can render for the shop template. The native modules are the
 * framework's message event, jump controller, report, system, helper, device info and toast
 * modules, each paired with a new listener, plus the shop page-parameter module. The jump
 * controller gets ShopJumpControllerListener, so web page jumps from JS follow the shop's routing.
 * The view managers cover the same shop views as ShopBasicReactPackage, plus video, custom player,
 * linear gradient and Lottie managers.
 */
package com.jd.lib.jshop.template.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.jd.lib.jshop.template.callback.ActionHandler;
import com.jd.lib.jshop.template.react.msg.ShopMsgViewManager;
import com.jd.lib.jshop.template.react.view.JDReactNativeInterfaceViewManager;
import com.jd.lib.jshop.template.react.viewpager.JShopReactViewPagerManager;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeDeviceInfoListener;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeHelperListener;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeMesssageEventListener;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeMtaReportListener;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeSystemListener;
import com.weltetia.common.jdreactFramework.listener.JDReactNativeToastModuleListener;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeDeviceInfoModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeHelperModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeJumpControllerModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageEventModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMtaReportModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSystemModule;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeToastModule;
import com.weltetia.common.jdreactFramework.views.JDLottieViewManager;
import com.weltetia.common.jdreactFramework.views.videoview.JDCustomIjkPlayerManager;
import com.weltetia.common.jdreactFramework.views.webview.JDVideoViewManager;
import com.weltetia.jdreact.plugin.gradient.JDReactLinearGradientManager;

import java.util.ArrayList;
import java.util.List;

final public class ShopReactPackage implements ReactPackage {

    /**
     * Set by initInstance right after construction and before the engine is built; it may be null
     * if the caller passed null.
     */
    private ActionHandler shopListener;

    public final void setShopListener(ActionHandler shopListener) {
        this.shopListener = shopListener;
    }

    /**
     * Each call builds new module and listener objects, so nothing is shared between calls.
     */
    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        ArrayList<NativeModule> mNativeModules = new ArrayList<>();
        mNativeModules.add(new JDReactNativeMessageEventModule(reactContext, new JDReactNativeMesssageEventListener()));
        // Only this module gets a shop-specific listener; its routing and return value follow
        // ShopJumpControllerListener.jumpToWebPage.
        mNativeModules.add(new JDReactNativeJumpControllerModule(reactContext, new ShopJumpControllerListener()));
        mNativeModules.add(new JDReactNativeMtaReportModule(reactContext, new JDReactNativeMtaReportListener()));
        mNativeModules.add(new JDReactNativeSystemModule(reactContext, new JDReactNativeSystemListener()));
        mNativeModules.add(new JDReactNativeHelperModule(reactContext, new JDReactNativeHelperListener()));
        mNativeModules.add(new JDReactNativeDeviceInfoModule(reactContext, new JDReactNativeDeviceInfoListener()));
        mNativeModules.add(new JDReactNativeToastModule(reactContext, new JDReactNativeToastModuleListener()));
        mNativeModules.add(new JDReactNativeShopMtaModule(reactContext));
        return mNativeModules;
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        ArrayList<ViewManager> mViewManagers = new ArrayList<>();
        mViewManagers.add(new JDReactSizeViewManager());
        mViewManagers.add(new JDReactNativeInterfaceViewManager());
        JShopReactViewPagerManager jshopViewPagerManager = new JShopReactViewPagerManager();
        mViewManagers.add(jshopViewPagerManager);
        ShopMsgViewManager shopMsgViewManager = new ShopMsgViewManager();
        // The handler is read when the framework asks for view managers, so a handler set after
        // the build does not reach this manager.
        shopMsgViewManager.setShopListener(shopListener);
        mViewManagers.add(shopMsgViewManager);
        JDVideoViewManager jdVideoViewManager = new JDVideoViewManager();
        mViewManagers.add(jdVideoViewManager);
        JDCustomIjkPlayerManager jdIjkViewManager = new JDCustomIjkPlayerManager();
        mViewManagers.add(jdIjkViewManager);
        JDIjkPlayerManager jdIjkPlayerManager = new JDIjkPlayerManager();
        mViewManagers.add(jdIjkPlayerManager);
        JDReactLinearGradientManager jdReactLinearGradientManager = new JDReactLinearGradientManager();
        mViewManagers.add(jdReactLinearGradientManager);
        mViewManagers.add(new JDLottieViewManager());
        mViewManagers.add(new JDIjkMp4PlayerManager());
        return mViewManagers;
    }
}
