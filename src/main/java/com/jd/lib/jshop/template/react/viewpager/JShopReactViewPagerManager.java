/*
 * React Native view manager that creates JShopReactViewPager views, registers each as a lifecycle
 * listener on its context and unregisters it when the view is dropped. It adds a wheelEnabled prop
 * and command ids 100 and 101, which start and stop the timed page advance on the command's
 * target.
 */
package com.jd.lib.jshop.template.react.viewpager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.facebook.react.views.viewpager.ReactViewPagerManager;

import javax.annotation.Nullable;

public class JShopReactViewPagerManager extends ReactViewPagerManager {
    /**
     * Only the last pager this manager created. The wheel commands act on the command's root.
     */
    private JShopReactViewPager mViewPager;
    private static final int START_WHEEL = 100;
    private static final int STOP_WHEEL = 101;


    @Override
    public String getName() {
        return "JShopReactViewPagerManager";
    }


    @Override
    protected ReactViewPager createViewInstance(ThemedReactContext reactContext) {
        mViewPager = new JShopReactViewPager(reactContext);
        reactContext.addLifecycleEventListener(mViewPager);
        return mViewPager;
    }

    @Override
    public void onDropViewInstance(ReactViewPager view) {
        super.onDropViewInstance(view);
        // view.getContext() returns the ThemedReactContext passed in createViewInstance, so this
        // removes the same listener added there.
        ThemedReactContext reactContext = (ThemedReactContext) view.getContext();
        reactContext.removeLifecycleEventListener((JShopReactViewPager) view);
    }

    @ReactProp(name ="wheelEnabled", defaultBoolean = false)
    public void setWheelEnabled(JShopReactViewPager jshopviewpager, boolean wheelFlag) {
        jshopviewpager.setWheel(wheelFlag);
    }

    @Override
    public void receiveCommand(ReactViewPager root, int commandId, @Nullable ReadableArray args) {
        // The base manager sees the command only when root and args are non-null, and its
        // exceptions are printed and dropped. The wheel ids below are therefore still handled,
        // even with null args.
        if (root != null && args != null){
            try {
                super.receiveCommand(root, commandId, args);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        switch (commandId) {
            case START_WHEEL:
                // A root that is not a JShopReactViewPager becomes null, which startWheel and
                // stopWheel ignore.
                startWheel(root instanceof JShopReactViewPager ? (JShopReactViewPager) root : null);
                break;
            case STOP_WHEEL:
                stopWheel(root instanceof JShopReactViewPager ? (JShopReactViewPager) root : null);
                break;
        }
    }

    private void startWheel() {
        startWheel(mViewPager);
    }

    private void startWheel(JShopReactViewPager pager) {
        if (pager != null) {
            try {
                pager.setWheel(true);
                pager.sendWheelMsg();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopWheel() {
        stopWheel(mViewPager);
    }

    private void stopWheel(JShopReactViewPager pager) {
        if (pager != null) {
            try {
                pager.setWheel(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
