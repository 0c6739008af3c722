/*
 * After a floor info failure, ends the refresh and marks floor status as -1. It then sends and
 * clears the pending event, checks for an overall load failure and signals that the floor load has
 * finished.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class FloorInfoErrorRunnable implements Runnable {
    final FloorInfoCallback listener;

    FloorInfoErrorRunnable(FloorInfoCallback floorInfoCallback) {
        this.listener = floorInfoCallback;
    }

    @Override
    public final void run() {
        listener.activity.finishRefresh();
        listener.activity.loadStatus.setFloorInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        listener.activity.checkLoadFailure();
        listener.activity.onFloorLoadFinished();
    }
}
