/*
 * Wraps the default EventBus so that a null subscriber, a second register or an unregister without
 * a register does nothing.
 */
package com.jd.lib.jshop.refactory.app.utils;

import de.greenrobot.event.EventBus;

/**
 * 事件总线的注册和注销：同一订阅者只注册一次，未注册的不注销
 */
public final class EventBusUtil {

    /**
     * Private, so only the static methods are used.
     */
    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
