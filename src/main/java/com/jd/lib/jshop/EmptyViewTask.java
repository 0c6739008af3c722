package com.jd.lib.jshop;

import android.view.View;

/**
 * 返回码非 0 时隐藏加载状态
 */
final class EmptyViewTask implements Runnable {
    final RequestListener listener;

    EmptyViewTask(RequestListener self) {
        listener = self;
    }

    @Override
    public final void run() {
        // Non-zero codes show the activity-end layout rather than the error state, and the share
        // button is also removed.
        JShopActivityActivity.showActivityEnd(listener.activity);
        JShopActivityActivity.setBarVisibility(listener.activity, View.GONE);
    }
}
