/*
 * Registers the wheel-capable pager with React Native, creating a JShopReactViewPager for each
 * view and mapping one JS prop onto it.
 */
package com.jd.lib.jshop.react.viewpager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.facebook.react.views.viewpager.ReactViewPagerManager;

public class JShopReactViewPagerManager extends ReactViewPagerManager {
    public String getName() {
        return "JShopReactViewPagerManager";
    }

    @Override
    protected ReactViewPager createViewInstance(ThemedReactContext reactContext) {
        // Returns the subclass, so every pager this manager creates carries the wheel handling.
        return new JShopReactViewPager(reactContext);
    }

    /**
     * A false default keeps the timed message off unless JS enables it; the prop does not set the
     * delay.
     */
    @ReactProp(name = "wheelEnabled", defaultBoolean = false)
    public void setWheelEnabled(JShopReactViewPager pager, boolean enabled){
        pager.setWheel(enabled);
    }
}
