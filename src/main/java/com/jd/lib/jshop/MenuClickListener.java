/*
 * Click handler that hides the activity's float container through hideFloatContainer, the same
 * action a tap triggers.
 */
package com.jd.lib.jshop;

import android.view.View;

/**
 * 点击后隐藏浮层
 */
final class MenuClickListener implements View.OnClickListener {
    final JShopActivityActivity activity;

    MenuClickListener(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void onClick(View v) {
        activity.hideFloatContainer();
    }
}
