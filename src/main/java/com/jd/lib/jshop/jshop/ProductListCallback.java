/*
 * Hands the shop menu list to the main activity at every stage of the request. On success the list
 * is parsed from the response, and at start, on error and at the end it comes from
 * parseMenuList(null).
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.http.JShopHttpCallback;
import com.jd.lib.jshop.jshop.http.JShopHttpRemoteData;
import com.jd.lib.jshop.jshop.http.shopmenu.ShopMenuRequest;

final class ProductListCallback implements JShopHttpCallback {
    ProductListCallback(JShopMainActivity activity, ShopMenuRequest parser) {
        this.activity = activity;
        this.parser = parser;
    }

    final JShopMainActivity activity;
    final ShopMenuRequest parser;

    @Override
    public final void onSuccess(JShopHttpRemoteData data) {
        JShopMainActivity.showShopMenus(activity, ShopMenuRequest.parseMenuList(data));
    }

    @Override
    public final void onStart() {
        JShopMainActivity.showShopMenus(activity, ShopMenuRequest.parseMenuList(null));
    }

    @Override
    public final void onError() {
        JShopMainActivity.showShopMenus(activity, ShopMenuRequest.parseMenuList(null));
    }

    @Override
    public final void onEnd() {
        JShopMainActivity.showShopMenus(activity, ShopMenuRequest.parseMenuList(null));
    }
}
