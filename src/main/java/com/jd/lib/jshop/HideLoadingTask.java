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
        // Hides the loading state first, then sets the bar to GONE, the same steps as
        // EmptyViewTask.
        JShopActivityActivity.hideLoadingState(activity);
        JShopActivityActivity.setBarVisibility(activity, View.GONE);
    }
}
