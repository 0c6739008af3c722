/*
 * Click handler tied to one suit package. A click asks the loader to add that exact package to the
 * cart.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final com.jd.lib.jshopcore.jshop.Entity.SuitPackage item;
    final PromotionKitLoader loader;

    ItemClickListener(PromotionKitLoader loader, com.jd.lib.jshopcore.jshop.Entity.SuitPackage item) {
        this.loader = loader;
        this.item = item;
    }

    public final void onClick(View view) {
        this.loader.addPackToCart(this.item);
    }
}
