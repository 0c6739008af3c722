/*
 * Builds a TabInfo from JSON. The type is always read, and each nested object is created only when
 * the JSON has it, so callers must null-check mtaParam and activityTabInfo.
 */
package com.jd.lib.jshopcore.jshop.tab;

import com.jd.framework.json.JDJSONObject;

/**
 * 扩展信息中的标签信息：进入时的标签类型（如 "activity"），活动标签的埋点前后缀和活动列表参数
 */
public class TabInfo {
    public String type;
    public MtaParam mtaParam;
    public ActivityTabInfo activityTabInfo;

    /**
     * A null object gives null; the parts missing in the object stay null.
     */
    public static TabInfo parse(JDJSONObject o) {
        if (o == null) {
            return null;
        }
        TabInfo info = new TabInfo();
        info.type = o.optString("type");
        JDJSONObject mta = o.optJSONObject("mtaParam");
        if (mta != null) {
            info.mtaParam = new MtaParam();
            // Prefix and suffix get null as their fallback, unlike type and the activity fields,
            // which use optString without one.
            info.mtaParam.prefix = mta.optString("prefix", null);
            info.mtaParam.suffix = mta.optString("suffix", null);
        }
        JDJSONObject activity = o.optJSONObject("activityTabInfo");
        if (activity != null) {
            info.activityTabInfo = new ActivityTabInfo();
            info.activityTabInfo.orderList = activity.optString("orderList");
            info.activityTabInfo.promotionTitleId = activity.optString("promotionTitleId");
        }
        return info;
    }

    public static class MtaParam {
        public String prefix, suffix;
    }

    public static class ActivityTabInfo {
        public String orderList, promotionTitleId;
    }
}
