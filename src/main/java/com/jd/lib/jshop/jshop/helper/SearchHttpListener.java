/*
 * Wraps the caller's OnAllListener for one search request. Start and progress are passed straight
 * through, while error and end are posted through the owner's activity as SearchErrorRunnable or
 * SearchEndRunnable. Those runnables update the shared SearchProductUtils state and then call the
 * wrapped listener.
 */
package com.jd.lib.jshop.jshop.helper;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 请求接口的回调类
 * */
final class SearchHttpListener implements HttpGroup.OnAllListener {
   final SearchProductUtils owner;
   /**
    * May be null; every forward, here and in both runnables, checks it first.
    */
   final HttpGroup.OnAllListener listener;

    SearchHttpListener(SearchProductUtils paramSearchUtils, HttpGroup.OnAllListener paramOnAllListener) {
        this.owner = paramSearchUtils;
        this.listener = paramOnAllListener;
    }

    @Override
    public final void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public final void onProgress(int paramInt1, int paramInt2) {
        if (this.listener != null) {
            this.listener.onProgress(paramInt1, paramInt2);
        }
    }

    @Override
    public final void onError(HttpError paramHttpError) {
        Log.d("zhx", "onError");
        owner.activity.post(new SearchErrorRunnable(this, paramHttpError));
    }

    @Override
    public final void onEnd(HttpResponse paramHttpResponse) {
        Log.d("zhx", "onEnd");
        owner.activity.post(new SearchEndRunnable(this, paramHttpResponse));
    }
}
