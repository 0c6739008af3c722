/*
 * Handler that holds its TimedValueCache; handleMessage only calls the base implementation, so
 * messages get no handling of their own.
 */
package com.jd.lib.jshopcore.mall.cache;

import android.os.Handler;
import android.os.Message;

final class CacheHandler extends Handler {
    final TimedValueCache owner;

    CacheHandler(TimedValueCache cache) {
        super();
        owner = cache;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
