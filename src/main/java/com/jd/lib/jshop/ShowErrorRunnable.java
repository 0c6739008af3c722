package com.jd.lib.jshop;

import android.view.View;

/**
 * A page answer without a result: the error view, and no share button.
 */
final class ShowErrorRunnable implements Runnable {
    final JShopActivityActivity activity;

    ShowErrorRunnable(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        JShopActivityActivity.showNetworkError(activity);
        JShopActivityActivity.setBarVisibility(activity, View.GONE);
    }
}
