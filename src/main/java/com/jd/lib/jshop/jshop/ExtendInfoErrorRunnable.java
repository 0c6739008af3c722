/*
 * After an extend info failure, marks that load as -1, sends and clears the pending event, then
 * asks the screen to check for an overall load failure. The data listener is not called on this
 * path.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class ExtendInfoErrorRunnable implements Runnable {
    final ExtendInfoCallback listener;

    ExtendInfoErrorRunnable(ExtendInfoCallback extendInfoCallback) {
        this.listener = extendInfoCallback;
    }

    @Override
    public final void run() {
        listener.activity.loadStatus.setExtendInfoStatus(-1);
        PriceUtils.sendPendingEvent(listener.activity, listener.activity.pendingEventId, listener.activity.pendingEventParam);
        listener.activity.pendingEventId = "";
        listener.activity.checkLoadFailure();
    }
}
