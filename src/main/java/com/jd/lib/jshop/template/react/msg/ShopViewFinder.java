package com.jd.lib.jshop.template.react.msg;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.jd.lib.jshop.template.callback.ShopCallback;
import com.jd.lib.jshop.template.react.view.JDReactProxyFloorLayout;

/**
 * Finds the ShopCallback a template view works for: the nearest JDReactProxyFloorLayout above it
 * that holds one, else the first view on the way up whose context is a ShopCallback (the page).
 */
public final class ShopViewFinder {

    public static ShopCallback findShopCallback(View view) {
        ShopCallback page = null;
        for (Object node = view; node instanceof View; node = ((View) node).getParent()) {
            if (node instanceof JDReactProxyFloorLayout && ((JDReactProxyFloorLayout) node).getFloor() != null) {
                return ((JDReactProxyFloorLayout) node).getFloor();
            }
            for (Context context = ((View) node).getContext(); page == null && context != null;
                    context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null) {
                if (context instanceof ShopCallback) {
                    page = (ShopCallback) context;
                }
            }
        }
        return page;
    }
}
