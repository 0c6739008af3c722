/*
 * Receives the add-to-cart reply and lets the base class handle it first. It then passes the reply
 * to PriceUtils, along with the adapter's product helper and the tapped item's image view.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class AddCartListener extends ShoppingBaseController.ShoppingSingleListener {

    final AddCartClickListener clickHandler;

    AddCartListener(AddCartClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * 在异步请求全部结束之后被调用
     */
    @Override
    public final void onEnd(CartResponse response) {
        super.onEnd(response);
        PriceUtils.handleAddCartResult(clickHandler.adapter.productHelper, response, clickHandler.view);
    }
}
