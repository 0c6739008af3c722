/*
 * Callback for the promotion page request that sends its outcome through the fragment's post. A
 * finished response goes to PromotionResponseTask with the refresh flag, and an error falls back
 * to postLoadTask.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PromotionRequestListener implements HttpGroup.OnAllListener {
    /**
     * Tells PromotionResponseTask whether to refresh the floor after applying the page data.
     */
    final boolean refresh;
    final JShopActivityFragment fragment;

    PromotionRequestListener(JShopActivityFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.fragment.logLifecycle("HTTP END");
        this.fragment.post(new PromotionResponseTask(this, httpResponse));
    }

    @Override
    public void onError(HttpError httpError) {
        this.fragment.logLifecycle("HTTP ERROR");
        this.fragment.postLoadTask();
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
