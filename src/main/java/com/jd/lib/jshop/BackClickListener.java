/*
 * Click handler that calls the activity's requestPage, so each click on the bound view issues the
 * page request again.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 点击后重新请求页面
 */
final class BackClickListener implements View.OnClickListener {
    final JShopActivityActivity activity;

    BackClickListener(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void onClick(View v) {
        activity.requestPage();
    }
}
