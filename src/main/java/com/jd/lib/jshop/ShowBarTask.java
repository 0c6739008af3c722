/*
 * Makes the activity's bar visible through setBarVisibility with VISIBLE; the counterpart of
 * HideBarTask.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 显示栏
 */
final class ShowBarTask implements Runnable {
    final JShopActivityActivity activity;

    ShowBarTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        JShopActivityActivity.setBarVisibility(activity, View.VISIBLE);
    }
}
