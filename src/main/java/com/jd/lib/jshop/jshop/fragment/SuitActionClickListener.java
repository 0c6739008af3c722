package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;

/**
 * The suit's buy button: the whole suit goes to the cart as one pack.
 */
final class SuitActionClickListener implements View.OnClickListener {
    final PromotionKitLoader loader;
    final SuitPackage suit;

    SuitActionClickListener(PromotionKitLoader loader, SuitPackage suit) {
        this.loader = loader;
        this.suit = suit;
    }

    @Override
    public final void onClick(View v) {
        loader.addPackToCart(suit);
    }
}
