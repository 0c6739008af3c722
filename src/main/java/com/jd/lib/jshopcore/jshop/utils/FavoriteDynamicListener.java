/*
 * Handles the answer to the favourite request that toggleFavorite sends. onEnd reads the answer's
 * "result" object and its "msg", then posts every view change to the activity. The other callbacks
 * do nothing, so the earlier toggle stands on failure. All fields are final and set once by the
 * constructor.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.widget.ImageView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Answer to a dynamic's favourite (PriceUtils.toggleFavorite): the entry and its icon take the
 * state the server gives, its message is toasted, and the callback, if any, reloads; a failed
 * request leaves what the tap showed.
 */
final class FavoriteDynamicListener implements HttpGroup.OnAllListener {
    final BaseActivity activity;
    final FloorEntity entity;
    final ImageView icon;
    final ReloadCallback callback;

    FavoriteDynamicListener(BaseActivity activity, FloorEntity entity, ImageView icon, ReloadCallback callback) {
        this.activity = activity;
        this.entity = entity;
        this.icon = icon;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        // Parsing happens before the post. A null answer skips both the state update and the
        // toast, but the callback still runs.
        final JDJSONObject answer = httpResponse.getFastJsonObject();
        final JDJSONObject result = answer == null ? null : answer.optJSONObject("result");
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    // The server's value replaces the state the tap set optimistically, and the
                    // icon follows it.
                    entity.favorited = result.optBoolean("favorited");
                    if (icon != null) {
                        icon.setSelected(entity.favorited);
                    }
                }
                // Only a non-empty message is toasted.
                if (answer != null && answer.optString("msg").length() > 0) {
                    new ShowToastRunnable(activity, answer.optString("msg")).run();
                }
                // The reload runs on every answer, whatever it held.
                if (callback != null) {
                    callback.onReload();
                }
            }
        });
    }

    @Override
    public final void onError(HttpError httpError) {
    }

    @Override
    public final void onProgress(int progress, int max) {
    }
}
