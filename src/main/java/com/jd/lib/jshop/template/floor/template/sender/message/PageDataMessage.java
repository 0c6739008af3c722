/*
 * Wraps one page's data and turns it into a React map with the page text, type, id and source.
 * Page style and extension info are added as JSON strings when present. The message always asks to
 * be sent, under the page data message type.
 */
package com.jd.lib.jshop.template.floor.template.sender.message;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.framework.json.JDJSONObject;

/**
 * 页面数据体
 */
public final class PageDataMessage implements FloorMessage {

    /**
     * 页面数据体
     */
    private PageData data;

    public PageDataMessage(PageData data) {
        this.data = data;
    }

    @Override
    public final Object toPayload() {
        // Returns null when the message was built without page data.
        return data == null ? null : buildEvent(data);
    }

    private WritableMap buildEvent(PageData data) {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("pageData", data.pageData);
        eventData.putString("pageType", data.pageType);
        eventData.putString("pageId", data.pageId);
        // The page text is sent twice, under both pageData and data.
        eventData.putString("data", data.pageData);
        eventData.putString("sourceType", data.sourceType);
        // The style goes out as a JSON string with marginLeft and marginRight, 12 each unless
        // changed. Without a style the key is left out entirely.
        if (data.pageStyle != null) {
            JDJSONObject pageStyle = new JDJSONObject();
            pageStyle.put("marginLeft", data.pageStyle.marginLeft);
            pageStyle.put("marginRight", data.pageStyle.marginRight);
            eventData.putString("pageStyle", pageStyle.toJSONString());
        }
        // Only the client version is carried here, again serialized as a JSON string.
        if (data.extendInfo != null) {
            JDJSONObject extendInfo = new JDJSONObject();
            extendInfo.put("clientVersion", data.extendInfo.clientVersion);
            eventData.putString("extendInfo", extendInfo.toJSONString());
        }
        return eventData;
    }

    @Override
    public final boolean shouldSend() {
        // There is no change check, so every enqueued instance is sent on the next flush that has
        // a context.
        return true;
    }

    @Override
    public final String getType() {
        return "message_type_page_data";
    }

    @Override
    public final String toString() {
        StringBuffer message = new StringBuffer();
        // The log text lists id, type and source only, never the page text.
        if (data == null) {
            message.append("pageData is empty");
        } else {
            message.append("TemplatePageDataMsgBuilder{");
            message.append("pageId='").append(data.pageId).append('\'');
            message.append(", pageType='").append(data.pageType).append('\'');
            message.append(", sourceType='").append(data.sourceType).append('\'');
            message.append('}');
        }
        return message.toString();
    }

    public static final class PageStyle {

        /**
         * 左边距
         */
        public int marginLeft = 12;

        /**
         * 右边距
         */
        public int marginRight = 12;

    }

    public static final class ExtendInfo {

        /**
         * 客户端版本号
         */
        public String clientVersion = null;
    }

    /**
     * A plain holder that the caller fills in; every field starts as null.
     */
    public static final class PageData {

        /**
         * 页面数据
         */
        public String pageData = null;

        /**
         * 页面类型
         */
        public String pageType = null;

        /**
         * 页面ID
         */
        public String pageId = null;

        /**
         * 数据源类型
         */
        public String sourceType = null;

        /**
         * 页面样式
         */
        public PageStyle pageStyle = null;

        /**
         * 扩展信息
         */
        public ExtendInfo extendInfo = null;
    }

}
