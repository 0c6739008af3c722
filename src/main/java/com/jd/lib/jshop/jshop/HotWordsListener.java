/*
 * Handles the hot-words network request for the activity: failure and completion both mark load
 * step 1 done in the shared loadStatus. A successful response is parsed into the activity's
 * hotWordsResult, and only a non-null result triggers onHotWordsLoaded.
 */
package com.jd.lib.jshop.jshop;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordsResult;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class HotWordsListener implements HttpGroup.OnAllListener {
    final JShopBaseMainActivity activity;

    @Override
    public void onError(HttpError httpError) {
        activity.loadStatus.markDone(1);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // Step 1 is marked done before the body is read, so the load status advances even when
        // isSuccess is false or parsing yields null.
        activity.loadStatus.markDone(1);
        JDJSONObject jDJSONObject = httpResponse.getFastJsonObject();
        boolean isSuccess = jDJSONObject.optBoolean("isSuccess");
        if (isSuccess) {
            JDJSONObject jDJSONResult = jDJSONObject.optJSONObject("result");
            activity.hotWordsResult = JShopHotWordsResult.parse(jDJSONResult);
            // A null parse leaves hotWordsResult null, and later readers such as the category
            // click skip passing it.
            if (activity.hotWordsResult != null) {
                activity.onHotWordsLoaded();
            }
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onProgress(int i2, int i3) {}

    HotWordsListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }
}
