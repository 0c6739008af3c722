/*
 * Sends one page id under the remove page data message type, with nothing else in the payload.
 */
package com.jd.lib.jshop.template.floor.template.sender.message;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * 移除页面数据体
 */
public final class RemovePageDataMessage implements FloorMessage {

    /**
     * 页面ID
     */
    private String pageId;

    public RemovePageDataMessage(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public final Object toPayload() {
        WritableMap removeEvent = Arguments.createMap();
        // A fresh map is built on each call, so payloads are never shared between flushes.
        removeEvent.putString("pageId", pageId);
        return removeEvent;
    }

    @Override
    public final boolean shouldSend() {
        // No state is compared, so every enqueued instance is emitted on the next flush that has a
        // React context.
        return true;
    }

    @Override
    public final String getType() {
        return "message_type_remove_page_data";
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer("TemplateRemovePageDataMsgBuilder{");
        buffer.append("pageId='").append(this.pageId).append('\'');
        buffer.append('}');
        return buffer.toString();
    }
}
