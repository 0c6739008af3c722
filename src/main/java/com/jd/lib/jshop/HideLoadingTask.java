package com.jd.lib.jshop;

import android.view.View;

/**
 * 隐藏加载状态并隐藏栏
 */
final class HideLoadingTask implements Runnable {
    final JShopActivityActivity activity;

    HideLoadingTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        // Shows the activity-end layout first, then hides the share button, the same steps as
        // EmptyViewTask.
        JShopActivityActivity.showActivityEnd(activity);
        JShopActivityActivity.setBarVisibility(activity, View.GONE);
    }
}
