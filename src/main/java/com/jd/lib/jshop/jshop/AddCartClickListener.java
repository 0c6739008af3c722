/*
 * Handles a tap on a grid item's add-to-cart button. It sends a tracking event keyed by the
 * product's ware id, then asks the shopping controller to add that ware to the cart. It passes
 * along an AddCartListener that points back to this handler, so the reply can be shown against the
 * stored product image view.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.mall.controller.ShoppingController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddCartClickListener implements View.OnClickListener {


    final TopicGridAdapter adapter;
    final JDJSONObject product;
    final View view;

    AddCartClickListener(TopicGridAdapter adapter, JDJSONObject product, View view) {
        this.adapter = adapter;
        this.product = product;
        this.view = view;
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // mta数据
        String tag = "";
        // The event tag stays empty unless the adapter's mode is "more", so setMode must have been
        // called before any tap.
        if (adapter.mode.equals("more")) {
            tag = "Shop_ProductMore_AddCart";
        }

        String wareId = String.valueOf(product.optString("wareId"));

        JDMtaUtils
                .sendCommonData(adapter.context, tag, wareId, "", adapter.activity, adapter.pageTag, "", "", "Shop_ProductMore",
                        adapter.pageTag);

        // Each tap adds a quantity of exactly one.
        CartSkuSummary cartSkuSummary = new CartSkuSummary(
                wareId, 1);
        // The adapter's context is cast to IMyActivity, so the adapter must be built with an
        // activity that implements it.
        ShoppingController.addSingleProductToCart((IMyActivity) adapter.context,
                cartSkuSummary, true, true, false, new AddCartListener(this));
    }
}
