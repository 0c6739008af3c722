/*
 * Title-bar listener for the promotion rule screen: the left button finishes the activity and the
 * right button does nothing.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.ui.JshopTitle;

final class PromotionTitleListener implements JshopTitle.TitleListener {

    final JshopPromotionRule activity;

    PromotionTitleListener(JshopPromotionRule activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    public final void onLeftClick() {
        this.activity.finish();
    }
}
