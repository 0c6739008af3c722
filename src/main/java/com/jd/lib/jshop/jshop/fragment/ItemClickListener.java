package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final com.jd.lib.jshopcore.jshop.Entity.SuitPackage item;
    final PromotionKitLoader fragment;

    ItemClickListener(PromotionKitLoader fragment, com.jd.lib.jshopcore.jshop.Entity.SuitPackage item) {
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * Adds the package given at construction to the cart.
     */
    public final void onClick(View view) {
        this.fragment.addPackToCart(this.item);
    }
}
