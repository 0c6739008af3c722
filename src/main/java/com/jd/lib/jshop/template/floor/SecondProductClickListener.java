/*
 * Forwards a click on a product view to the holder's click callback with the holder's productIcon,
 * the captured product and its position; it differs from the first-product listener only in that
 * icon.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

final class SecondProductClickListener implements View.OnClickListener {
    final TwoProductFloorHolder owner;
    final JshopProduct product;
    final int position;

    SecondProductClickListener(TwoProductFloorHolder owner, JshopProduct product, int position) {
        this.owner = owner;
        this.product = product;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.clickCallback.onProductClick(owner.productIcon, product, position);
    }
}
