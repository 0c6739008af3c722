/*
 * A React package that gives JS one native module, the shop page-parameter module, and a fixed set
 * of view managers: the size-reporting view, the interface view, the view pager, the message view
 * and two player views. The handler given to setShopListener goes only to the message view
 * manager. It must be set before the framework asks for view managers, or that manager receives
 * null.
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

import java.util.ArrayList;
import java.util.List;

final public class ShopBasicReactPackage implements ReactPackage {

    /**
     * Stays null until setShopListener is called; it is read again on each createViewManagers
     * call.
     */
    private ActionHandler shopListener;

    public final void setShopListener(ActionHandler shopListener) {
        this.shopListener = shopListener;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        ArrayList<NativeModule> mNativeModules = new ArrayList<>();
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
        // Each call builds new manager objects, so whichever handler is stored at call time is the
        // one passed here.
        shopMsgViewManager.setShopListener(shopListener);
        mViewManagers.add(shopMsgViewManager);
        JDIjkPlayerManager jdIjkPlayerManager = new JDIjkPlayerManager();
        mViewManagers.add(jdIjkPlayerManager);
        mViewManagers.add(new JDIjkMp4PlayerManager());
        return mViewManagers;
    }
}
