/*
 * Receives the result of the add-to-cart request made by ProductCartClickListener. After the base
 * listener's handling, it passes the result to PriceUtils with the floor's listener and the tapped
 * picture.
 */
package com.jd.lib.jshop.template.floor;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class AddToCartCallback extends ShoppingBaseController.ShoppingSingleListener {
    final ProductCartClickListener parent;

    AddToCartCallback(ProductCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onEnd(CartResponse response) {
        super.onEnd(response);
        PriceUtils.handleAddCartResult(parent.owner.listener, response, parent.imageView);
    }
}
