/*
 * Opens the detail page of the one product this listener was built with, in the loader's
 * fragment's activity, sending the product's id, picture path, name and price along with it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;

/**
 * A product of an unfolded suit: opens its detail page.
 */
final class SuitProductClickListener implements View.OnClickListener {
    final PromotionKitLoader loader;
    final WareInfo2 product;

    SuitProductClickListener(PromotionKitLoader loader, WareInfo2 product) {
        this.loader = loader;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailLauncher.startProductDetailWithPrice(loader.fragment.activity, product.wareId, product.imgPath,
                product.wareName, product.jdPrice, null);
    }
}
