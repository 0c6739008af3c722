/*
 * Event posted after a guideInfo request. It carries the state string ("success" or "err" as
 * GuideResponseListener posts it) together with guide text, test id, the ware list and paging
 * info.
 */
package com.jd.lib.jshop.mvp.request;

import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.jd.lib.jshop.mvp.bean.WareInfo;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

public final class GuideInfoEvent extends BaseEvent {
    public String guideText;
    public String testId;
    public List<WareInfo> wareList;
    public PageInfo pageInfo;

    /**
     * Used for error events, so all four payload fields stay null.
     */
    public GuideInfoEvent(String state) {
        super(state);
    }

    public GuideInfoEvent(String state, String guideText, String testId, List<WareInfo> wareList, PageInfo pageInfo) {
        super(state);
        this.guideText = guideText;
        this.testId = testId;
        this.wareList = wareList;
        this.pageInfo = pageInfo;
    }
}
