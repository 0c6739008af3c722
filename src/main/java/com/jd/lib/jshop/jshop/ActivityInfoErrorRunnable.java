/*
 * Runs on the screen's queue after the activity info request fails. It marks that load as -1, then
 * sends the pending event and clears its id afterwards.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class ActivityInfoErrorRunnable implements Runnable {
    final ActivityInfoCallback listener;

    ActivityInfoErrorRunnable(ActivityInfoCallback activityInfoCallback) {
        this.listener = activityInfoCallback;
    }

    @Override
    public final void run() {
        listener.activity.loadStatus.setActivityInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
    }
}
