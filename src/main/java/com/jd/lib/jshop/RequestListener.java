/*
 * Handles the page request's callbacks: records the start time, and on completion parses the page
 * when the JSON code is 0, otherwise posts a UI-thread task showing the activity-end or error
 * layout.
 */
package com.jd.lib.jshop;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 页面请求监听
 */
final class RequestListener implements HttpGroup.OnAllListener {
    final JShopActivityActivity activity;

    RequestListener(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void onStart() {
        activity.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onProgress(int received, int expected) {
        // 无实现
    }

    @Override
    public final void onError(HttpError error) {
        // The error layout is posted to the UI thread, then the page event is sent and the message
        // reported, with an empty string when the error or its message is null.
        activity.runOnUiThread(new ErrorViewTask(this));
        activity.sendPageEvent();
        String msg = (error != null && error.getMessage() != null) ? error.getMessage() : "";
        JShopActivityActivity.reportLoadError(activity, msg);
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JDJSONObject result = response.getFastJsonObject();
        if (result != null) {
            int code = result.optInt("code");
            if (code == 0) {
                // parsePageData is called directly on the callback's thread, while the other
                // branches post their work to the UI thread.
                JShopActivityActivity.parsePageData(activity, result);
            } else {
                // Any non-zero code shows the activity-end layout rather than the error layout.
                activity.runOnUiThread(new EmptyViewTask(this));
            }
        } else {
            activity.runOnUiThread(new NullDataTask(this));
        }
    }
}
