/*
 * Carries only an event type, passed unchanged to BaseEvent; it has no message.
 */
package com.jd.lib.jshop.refactory.app.events;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 店铺动态页发出的事件：type 为 dynamic_to_product_list_type 时，店铺首页的标签栏切到商品标签（下标 1）。
 */
public class DynamicEvent extends BaseEvent {

    public DynamicEvent(String type) {
        super(type);
    }
}
