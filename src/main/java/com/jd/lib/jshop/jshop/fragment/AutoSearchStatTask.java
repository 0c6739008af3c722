/*
 * Reports whether a search returned any products: it reads the product adapter's list and sends
 * one analytics event carrying a 1/0 result code. The search-result listener posts it only for the
 * first result page.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class AutoSearchStatTask implements Runnable {
    final SearchResultListener listener;
    AutoSearchStatTask(SearchResultListener listener) { this.listener = listener; }

    @Override
    public final void run() {
        String errorcode = "";
        if (listener.fragment.productPresenter != null) {
            ArrayList<JshopProduct> data = listener.fragment.productPresenter.adapter.getProducts();
            // "1" when the adapter holds at least one product; a null or empty list gives "0".
            // With no presenter the code stays empty, but the event is still sent.
            errorcode = (data != null && !data.isEmpty()) ? "1" : "0";
        }
        JDMtaUtils.sendCommonData(listener.fragment.hostActivity, "ShopList_SearchResultAuto", errorcode, "", listener.fragment.hostActivity, "", "", "", listener.fragment.pageId,listener.fragment.argShopId);
    }
}
