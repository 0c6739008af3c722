/*
 * Opens the cart page through DeepLinkCartHelper when the clicked view is the product list's cart
 * button; clicks from any other view id are ignored.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCartHelper;

final class CartClickListener2 implements View.OnClickListener {
    final JshopProductListActivity activity;

    CartClickListener2(JshopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.jshop_product_list_cart) {
            //通过接口跳转购物车页面
            DeepLinkCartHelper.startCartMain(activity, null);
        }
    }
}
