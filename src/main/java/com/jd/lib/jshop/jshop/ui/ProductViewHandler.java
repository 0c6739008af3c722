/*
 * Advances a JShopVideoProductView's pager on each message that carries the current scrollToken,
 * treating pager.currentPage as the page count.
 */
package com.jd.lib.jshop.jshop.ui;

import android.os.Handler;
import android.os.Message;

final class ProductViewHandler extends Handler {
    final JShopVideoProductView view;
    ProductViewHandler(JShopVideoProductView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if(view.pager == null || view.pager.getChildCount() <= 1)
            return;
        long data;
        try {
            data = (long) msg.obj;
        } catch (Exception e) {
            return;
        }

        if (view.scrollToken - data == 0) {
            // With currentPage 3, what 1 moves to page 2 and what 2 wraps to 0; a null or non-long
            // obj drops the message earlier.
            if (msg.what < view.pager.currentPage - 1) {
                view.pager.setCurrentItem(msg.what + 1);
            } else {
                view.pager.setCurrentItem(0);
            }
        }
    }
}
