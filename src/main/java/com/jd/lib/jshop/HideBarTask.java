/*
 * Sets the activity's bar to GONE through setBarVisibility when run, with no other effect.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 隐藏栏
 */
final class HideBarTask implements Runnable {
    final JShopActivityActivity activity;

    HideBarTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        JShopActivityActivity.setBarVisibility(activity, View.GONE);
    }
}
