/*
 * After the base info request fails, marks base status as -1, sends and clears the pending event,
 * then lets the screen handle the base info failure. Other load statuses are left unchanged here.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class ShopInfoErrorRunnable implements Runnable {
    final ShopInfoCallback listener;

    ShopInfoErrorRunnable(ShopInfoCallback shopInfoCallback) {
        this.listener = shopInfoCallback;
    }

    @Override
    public final void run() {
        listener.activity.loadStatus.setBaseInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        listener.activity.handleBaseInfoFailure();
    }
}
