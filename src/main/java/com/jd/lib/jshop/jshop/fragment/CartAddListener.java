/*
 * Receives the outcome of adding a suit to the cart. A failure shows the returned message as a
 * centered toast, and completion posts the confirmation dialog through the fragment.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CartAddListener extends ShoppingBaseController.ShoppingMultiListener {
    final PromotionKitLoader loader;

    CartAddListener(PromotionKitLoader loader) {
        super();
        this.loader = loader;
    }

    /**
     * Nothing needs to happen before the request starts.
     */
    @Override
    public final void onReady() {
    }

    @Override
    public final void onError(String message) {
        ToastUtils.showToastInCenter(loader.fragment.activity, (byte) 1, message, 0);
    }

    @Override
    public final void onEnd(CartResponse response) {
        loader.fragment.post(new CartAddDialogRunnable(this));
    }
}
