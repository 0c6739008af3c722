/*
 * Opens the comment page for the clicked entry's floor with both flags false and sends no tracking
 * event.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class ProductDetailClickListener implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final FloorEntity product;

    ProductDetailClickListener(DynamicItemAdapter adp, FloorEntity floorEntity) {
        this.adp = adp;
        this.product = floorEntity;
    }

    @Override
    public final void onClick(View view) {
        // Uses the fragment's shop title, shop id and vender id; floor type and id go in as
        // decimal strings, for example type 7 as "7".
        PriceUtils.openCommentPage(adp.loader.fragment.activity, adp.loader.fragment.shopTitle, adp.loader.fragment.shopId, adp.loader.fragment.argVenderId, product.floorType + "", "", product.floorId + "", false, false);
    }
}
