package com.jd.lib.jshop.template.floor.template.bridge.message;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.lib.jshop.template.floor.template.sender.message.FloorMessage;

/**
 * 页面事件数据体
 * Sent when a page ends, so the React side drops the data it keeps under the page's id: the same
 * event RemovePageDataMessage sends for the activity page.
 */
public final class PageEventMessage implements FloorMessage {

    /**
     * 页面ID
     */
    private String pageId;

    public PageEventMessage(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public final Object toPayload() {
        WritableMap event = Arguments.createMap();
        event.putString("pageId", pageId);
        return event;
    }

    @Override
    public final boolean shouldSend() {
        return true;
    }

    @Override
    public final String getType() {
        return "message_type_remove_page_data";
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer("TemplatePageEventMsgBuilder{");
        buffer.append("pageId='").append(this.pageId).append('\'');
        buffer.append('}');
        return buffer.toString();
    }
}
