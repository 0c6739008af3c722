/*
 * Listens to the product drawer: opening and closing are logged when debug logging is on, and
 * closing also asks the host activity to check the network.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 侧边抽屉打开/关闭监听
 */
final class ProductDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final JshopProductListFrament fragment;
    ProductDrawerListener(JshopProductListFrament fragment) { this.fragment = fragment; }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (Log.D) {
            Log.d("JshopProductListFrament", "onDrawerOpened() -->> ");
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (Log.D) {
            Log.d("JshopProductListFrament", "onDrawerClosed() -->> ");
        }
        // Runs on every close, whether or not logging is enabled.
        fragment.hostActivity.checkNetwork();
    }
}
