/*
 * Turns the HTTP result of the guideInfo request into exactly one GuideInfoEvent, posted through
 * the interactor that created this listener.
 */
package com.jd.lib.jshop.mvp.request;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.mvp.bean.PageInfo;
import com.jd.lib.jshop.mvp.bean.WareInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

final class GuideResponseListener implements HttpGroup.CustomOnAllListener {
    final GuideInteractor interactor;

    GuideResponseListener(GuideInteractor interactor) {
        this.interactor = interactor;
    }

    public final void onEnd(HttpResponse response) {
        JDJSONObject json = response.getFastJsonObject();
        // A missing JSON body and an isSuccess that is false or absent both lead to an "err"
        // event.
        if(json != null && json.optBoolean("isSuccess")) {
            JDJSONObject result = json.optJSONObject("result");
            if(result != null) {
                String guideText = result.optString("guideText");
                String testId = result.optString("testId");
                // PageInfo is parsed from the same result object, not from a nested key. wareList
                // is null when the array is absent.
                PageInfo pageInfo = PageInfo.parse(result);
                List<WareInfo> wareList = WareInfo.parseList(result.optJSONArray("wareList"));
                GuideInfoEvent event = new GuideInfoEvent("success", guideText, testId, wareList, pageInfo);
                interactor.postEvent(event);
            } else {
                // A successful reply with no result object still counts as "success", with empty
                // strings and null list and paging, so consumers must check for null.
                GuideInfoEvent event = new GuideInfoEvent("success", "", "", (List)null, (PageInfo)null);
                interactor.postEvent(event);
            }
        } else {
            GuideInfoEvent event = new GuideInfoEvent("err");
            interactor.postEvent(event);
        }
    }

    public final void onProgress(int i, int i1) {

    }

    public final void onStart() {

    }

    /**
     * A transport error ends the same way as a failed reply: an "err" event with no payload.
     */
    public final void onError(HttpError error) {
        if(Log.D) {
            ;
        }

        GuideInfoEvent event = new GuideInfoEvent("err");
        interactor.postEvent(event);
    }
}
