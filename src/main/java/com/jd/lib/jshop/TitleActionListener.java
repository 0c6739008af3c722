package com.jd.lib.jshop;

import com.jd.lib.jshop.jshop.ui.JshopTitle;

/**
 * 标题栏动作监听
 */
final class TitleActionListener implements JshopTitle.TitleListener {
    final JShopActivityActivity activity;

    TitleActionListener(JShopActivityActivity self) {
        activity = self;
    }

    /**
     * The left action closes this activity; the right action (the share button) opens the share
     * panel.
     */
    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightClick() {
        JShopActivityActivity.openSharePanel(activity);
    }
}
