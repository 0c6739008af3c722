/*
 * Advances a JShopPromotionFigureView's pager by one page per message; msg.what holds the current
 * page and msg.obj holds a token.
 */
package com.jd.lib.jshop.jshop.ui;

import android.os.Handler;
import android.os.Message;

final class FigureViewHandler extends Handler {
    final JShopPromotionFigureView view;
    FigureViewHandler(JShopPromotionFigureView promotionFigureView) {
        this.view = promotionFigureView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(view.pager == null || view.pager.getChildCount() <= 1)
            return;
        long data;
        try {
            // A null or non-Long obj fails the cast or the unboxing, and the message is dropped.
            data = (Long) msg.obj;
        } catch (Exception e) {
            return;
        }

        // The pager moves only when the token equals view.scrollToken. With pageCount 3, what 1
        // moves to page 2 and what 2 wraps to 0.
        if (view.scrollToken - data == 0) {
            if (msg.what < view.pager.pageCount - 1) {
                view.pager.setCurrentItem(msg.what + 1);
            } else {
                view.pager.setCurrentItem(0);
            }
        }
    }
}
