/*
 * Receives the outcome of the single-product cart add that AddCartClickListener starts. After the
 * base handling in super.onEnd, it passes the adapter's cartResultCallback, the response and the
 * clicked view to PriceUtils.handleAddCartResult.
 */
package com.jd.lib.jshop.jshop.adapter;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class CartResultListener extends ShoppingBaseController.ShoppingSingleListener
{
    final AddCartClickListener owner;
    CartResultListener(AddCartClickListener owner){
        super();
        this.owner = owner;
    }
    @Override
    public void onEnd(final CartResponse cartResponse) {
        super.onEnd(cartResponse);
        PriceUtils.handleAddCartResult(owner.adapter.cartResultCallback, cartResponse, owner.view);
    }
}
