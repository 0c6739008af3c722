/*
 * Carries whether a page is shown and sends it only when the value differs from the one last sent.
 * Each sent value is recorded inside toPayload.
 */
package com.jd.lib.jshop.template.floor.template.sender.message;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * 展示状态数据体
 */
public final class PageShowStatusMessage implements FloorMessage {

    /**
     * 上一次的状态
     */
    private boolean lastShowStatus = true;

    /**
     * 展示的状态
     */
    private boolean showStatus;

    /**
     * 页面ID
     */
    private String pageId;

    /**
     * 构造方法
     */
    public PageShowStatusMessage(String pageId) {
        this.pageId = pageId;
    }

    public final boolean isShowStatus() {
        return this.showStatus;
    }

    public final void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }


    @Override
    public final Object toPayload() {
        // Recording here keeps shouldSend false until setShowStatus changes the value again.
        lastShowStatus = showStatus;
        WritableMap event = Arguments.createMap();
        event.putString("pageId", pageId);
        event.putBoolean("showStatus", showStatus);
        return event;
    }


    @Override
    public final boolean shouldSend() {
        // lastShowStatus starts true and showStatus false, so a new message sends once unless it
        // is set to true first. A value of true against a last value of true stays silent.
        return showStatus != lastShowStatus;
    }

    @Override
    public final String getType() {
        return "message_type_view_show_type";
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer("TemplatePageShowStatusMsgBuilder{");
        buffer.append("pageId='").append(this.pageId).append('\'');
        buffer.append(", showStatus=").append(this.showStatus);
        buffer.append('}');
        return buffer.toString();
    }
}
