/*
 * Shows the network error layout and hides the bar when the response has no JSON body;
 * RequestListener posts it to the UI thread.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 返回数据为空时显示错误状态
 */
final class NullDataTask implements Runnable {
    final RequestListener listener;

    NullDataTask(RequestListener self) {
        listener = self;
    }

    @Override
    public final void run() {
        JShopActivityActivity.showNetworkError(listener.activity);
        JShopActivityActivity.setBarVisibility(listener.activity, View.GONE);
    }
}
