/*
 * Does the same as HideBarTask: sets the activity's bar to GONE through setBarVisibility when run.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 隐藏栏
 */
final class HideFloorTask implements Runnable {
    final JShopActivityActivity activity;

    HideFloorTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        JShopActivityActivity.setBarVisibility(activity, View.GONE);
    }
}
