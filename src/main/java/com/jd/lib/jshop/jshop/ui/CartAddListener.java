/*
 * Receives the cart response from an add-to-cart request started by VideoProductPopDialog and,
 * after the base listener's own handling, hands it through PriceUtils to that dialog's callback.
 */
package com.jd.lib.jshop.jshop.ui;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class CartAddListener extends ShoppingBaseController.ShoppingSingleListener {
    final VideoProductPopDialog dialog;
    CartAddListener(VideoProductPopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEnd(CartResponse response) {
        super.onEnd(response);
        PriceUtils.handleAddCartResult(dialog.callback, response, null);
    }
}
