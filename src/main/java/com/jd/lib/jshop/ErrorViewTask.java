/*
 * Shows the network error layout and hides the bar after a failed request; RequestListener.onError
 * posts it to the UI thread.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 请求失败时显示错误状态
 */
final class ErrorViewTask implements Runnable {
    final RequestListener listener;

    ErrorViewTask(RequestListener self) {
        listener = self;
    }

    @Override
    public final void run() {
        JShopActivityActivity.showNetworkError(listener.activity);
        JShopActivityActivity.setBarVisibility(listener.activity, View.GONE);
    }
}
