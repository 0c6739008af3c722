/*
 * Click listener bound to one WareInfo2. It opens that product's detail page from the pager's
 * activity, passing the ware id as a Long along with the image path, name and price so the page
 * can show them.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;

final class ProductClickListener implements View.OnClickListener {
    final JShopVideoProductViewPager pager;
    final com.jd.lib.jshopcore.jshop.Entity.WareInfo2 product;
    ProductClickListener(JShopVideoProductViewPager productViewPager, com.jd.lib.jshopcore.jshop.Entity.WareInfo2 wareInfo) {
        this.pager = productViewPager;
        this.product = wareInfo;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailLauncher.startProductDetailWithPrice(pager.activity,
                Long.valueOf(product.wareId), product.imgPath, product.wareName,
                product.jdPrice, null);
    }
}
