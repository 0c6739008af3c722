/*
 * Receives the hot-word HTTP result. A response that passes the token helper's permission check,
 * reports isSuccess and carries a non-null result object goes to HotWordResponseRunnable through
 * fragment.post. Errors fall back to showing the hot words, and progress is only logged.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class HotWordRequestListener implements HttpGroup.OnAllListener {
    final JshopHotWordFragment fragment;

    HotWordRequestListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        // A response that fails tokenHelper's permission check is dropped silently, with no UI
        // update and no fallback.
        if (!fragment.tokenHelper.hasPermission(httpResponse)) {
            return;
        }
        JDJSONObject json = httpResponse.getFastJsonObject();
        if (Log.D) {
            Log.d("Temp", "end -->> " + json.toString());
        }
        // optBoolean reads a missing isSuccess as false, so a response without the flag counts as
        // a failure and nothing is posted.
        if (json.optBoolean("isSuccess")) {
            JDJSONObject result = json.optJSONObject("result");
            if (result != null) {
                fragment.post(new HotWordResponseRunnable(this, result));
            }
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        if (Log.D) {
            Log.d("Temp", "error -->> " + httpError);
        }
        fragment.showHotWords();
    }

    @Override
    public final void onProgress(int total, int current) {
        if (Log.D) {
            Log.d("Temp", "max -->> " + total);
        }
        if (Log.D) {
            Log.d("Temp", "progress -->> " + current);
        }
    }
}
