/*
 * Carries a detail item's event type and its message, both passed unchanged to BaseEvent.
 */
package com.jd.lib.jshop.refactory.app.events;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 店铺详情页信息项发出的事件：type 为 detail_call_phone_type（电话）、detail_qrcode_type（二维码链接）或
 * detail_licence_type（营业执照），message 为对应的内容。详情页的 onEventMainThread 处理。
 */
public class DetailEvent extends BaseEvent {

    public DetailEvent(String type, String message) {
        super(type, message);
    }
}
