/*
 * Requests products with the fragment's default search type and the JSONObject given at
 * construction.
 */
package com.jd.lib.jshop.jshop.fragment;

import org.json.JSONObject;

final class ProductListParamsRunnable implements Runnable {
    final JshopProductListFrament owner;
    final JSONObject params;

    ProductListParamsRunnable(JshopProductListFrament owner, JSONObject params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        owner.requestProducts(owner.defaultSearchType, params);
    }
}
