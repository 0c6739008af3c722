/*
 * Applies a promotion page response to the fragment. A missing response, missing JSON, missing
 * result object or non-empty standbyText each ends in postLoadTask before the list is shown.
 * Otherwise the list is shown and the empty view hidden, and the isShowRN flag decides whether the
 * React tab is rendered and how the floor refresh is gated.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PromotionResponseTask implements Runnable {
    final PromotionRequestListener listener;
    final HttpResponse response;

    PromotionResponseTask(PromotionRequestListener promotionRequestListener, HttpResponse httpResponse) {
        this.listener = promotionRequestListener;
        this.response = httpResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.response == null) {
            this.listener.fragment.postLoadTask();
            return;
        }
        JDJSONObject fastJsonObject = this.response.getFastJsonObject();
        if (fastJsonObject == null) {
            this.listener.fragment.postLoadTask();
            return;
        }
        Log.d("JShopActivityFragment", " promotion category , json  ==  " + fastJsonObject.toString());
        // pageData is overwritten before the null check, so a response without a result clears any
        // earlier page data.
        this.listener.fragment.pageData = fastJsonObject.optJSONObject("result");
        if (this.listener.fragment.pageData == null) {
            this.listener.fragment.postLoadTask();
            return;
        }
        // A non-empty standbyText is kept in errorTips and treated as a failure, so the list stays
        // as it was.
        this.listener.fragment.errorTips = this.listener.fragment.pageData.optString("standbyText");
        if (!TextUtils.isEmpty(this.listener.fragment.errorTips)) {
            this.listener.fragment.postLoadTask();
            return;
        }
        this.listener.fragment.productList.setVisibility(View.VISIBLE);
        this.listener.fragment.emptyView.setVisibility(View.GONE);
        // A missing isShowRN reads as false.
        this.listener.fragment.hasPromotionFloor = this.listener.fragment.pageData.optBoolean("isShowRN");
        if (this.listener.fragment.hasPromotionFloor) {
            this.listener.fragment.renderReactTab(this.listener.fragment.pageData);
        }
        // When refreshing, a page with the floor refreshes only if needsFloorInit is false, and a
        // page without it always refreshes. With refresh=true, isShowRN=true and
        // needsFloorInit=true, no refresh happens here.
        if (this.listener.refresh) {
            if (this.listener.fragment.hasPromotionFloor) {
                if (!this.listener.fragment.needsFloorInit) {
                    this.listener.fragment.refreshPromotionFloor();
                }
            } else {
                this.listener.fragment.refreshPromotionFloor();
            }
        }
    }
}
