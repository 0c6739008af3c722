/*
 * Applies a finished product-search response to the shared SearchProductUtils state, once
 * SearchHttpListener has posted it through the activity. It clears the loading flag first, then
 * stops if the token helper rejects the response. Otherwise it reads the wide-layout flag, builds
 * the product list with pinned items first on page 1, applies the server's view mode once,
 * forwards the response to the caller's listener, and appends the products to the adapter.
 */
package com.jd.lib.jshop.jshop.helper;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

final class SearchEndRunnable implements Runnable {
    final HttpResponse response;
    final SearchHttpListener wrapper;

    SearchEndRunnable(SearchHttpListener paramSearchHttpListener, HttpResponse paramHttpResponse) {
        this.wrapper = paramSearchHttpListener;
        this.response = paramHttpResponse;
    }

    @Override
    public final void run() {
       this.wrapper.owner.loading = false;
        // Loading is cleared before this check, so a response the token helper rejects still
        // resets the flag.
        if (!this.wrapper.owner.tokenHelper.hasPermission(this.response)) {
            Log.d("zhx", "onend no Permission!!!");
            return;
        }
        JDJSONObject jdjsonObject = this.response.getFastJsonObject();
        if ((jdjsonObject != null) && (jdjsonObject.optJSONObject("result") != null)) {
            jdjsonObject = jdjsonObject.optJSONObject("result");
           this.wrapper.owner.isLonger = jdjsonObject.optBoolean("isLonger", false);
           this.wrapper.owner.adapter.setWideLayout(this.wrapper.owner.isLonger);
        }
        Log.d("JshopSearchProductUtils", " onEnd " + String.valueOf(this.response.getFastJsonObject()));
        SearchProductUtils owner = this.wrapper.owner;
        if (Log.D) {
            Log.d("JshopSearchProductUtils", this.response.getString());
        }
        JDJSONObject responseObject = this.response.getFastJsonObject();
        ArrayList<JshopProduct> retList = new ArrayList<>();
        if (responseObject != null) {
            JDJSONObject result = responseObject.optJSONObject("result");
            if (result != null) {
                retList = JshopProduct.toShopProductList(result.optJSONArray("wareInfo"), 1);
                // A missing hasNext reads as false, which marks this page as the last one.
                owner.lastPage = !result.optBoolean("hasNext");
                // 第一页时把置顶商品放在列表最前面
                if (owner.page <= 1) {
                    Log.d("zhx", "  mPage  ==  " + owner.page);
                    ArrayList<JshopProduct> topList = JshopProduct.toShopProductList(result.optJSONArray("topWare"), 1);
                    if (topList != null) {
                        retList.addAll(0, topList);
                    }
                }
            }
        }
        // The view mode is taken from the first response only; the initialized flag keeps later
        // pages from switching the layout.
        if (!this.wrapper.owner.initialized) {
           this.wrapper.owner.setViewMode(this.wrapper.owner.parseViewType(this.response));
           this.wrapper.owner.initialized = true;
        }
        if (this.wrapper.listener != null) {
            this.wrapper.listener.onEnd(this.response);
        }
       this.wrapper.owner.adapter.setNoMoreItems(this.wrapper.owner.lastPage);
       this.wrapper.owner.adapter.appendProducts(retList);
    }
}
