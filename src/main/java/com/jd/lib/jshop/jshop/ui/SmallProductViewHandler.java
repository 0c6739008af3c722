/*
 * Steps a JShopVideoSmallProductView's cover flow back one position for each message with code
 * 1000, rescheduling every 2000 ms until it reaches the start.
 */
package com.jd.lib.jshop.jshop.ui;

import android.os.Handler;
import android.os.Message;

final class SmallProductViewHandler extends Handler {
    final JShopVideoSmallProductView view;
    SmallProductViewHandler(JShopVideoSmallProductView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000 && view.coverFlow != null) {
            if (((CoverFlowLayoutManger) view.coverFlow.getLayoutManager()).getSelectedPosition() > 0) {
                view.coverFlow.smoothScrollToPosition(((CoverFlowLayoutManger) view.coverFlow.getLayoutManager()).getSelectedPosition() - 1);
                view.handler.sendEmptyMessageDelayed(1000, 2000);
            } else {
                // At position 0 it scrolls to 0 and schedules nothing more, so from position 3 the
                // loop visits 2, 1 and 0, then stops.
                view.coverFlow.smoothScrollToPosition(0);
            }
        }
    }
}
