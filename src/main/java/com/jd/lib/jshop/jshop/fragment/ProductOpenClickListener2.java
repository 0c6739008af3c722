/*
 * Click handler for one ware summary. It opens the product detail page from the loader's fragment
 * activity.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.WareInfo2;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;

final class ProductOpenClickListener2 implements View.OnClickListener {
    final WareInfo2 summary;
    final PromotionKitLoader loader;

    ProductOpenClickListener2(PromotionKitLoader loader, WareInfo2 summary) {
        this.loader = loader;
        this.summary = summary;
    }

    public final void onClick(View paramView) {
        // The ware id is boxed to Long, and the image, name and price go along for display; the
        // last argument is null here.
        ProductDetailLauncher.startProductDetailWithPrice(this.loader.fragment.activity, Long.valueOf(this.summary.wareId), this.summary.imgPath, this.summary.wareName, this.summary.jdPrice, null);
    }
}
