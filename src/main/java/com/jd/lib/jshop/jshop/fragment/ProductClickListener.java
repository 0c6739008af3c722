package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens the product detail page for a tapped product after sending a tracking event.
 */
final class ProductClickListener implements View.OnClickListener {
    final PromotionListAdapter owner;
    final int position;
    final long categoryId;
    final String categoryName;
    final String subtitle;
    final String source;

    ProductClickListener(PromotionListAdapter owner, int position, long categoryId, String categoryName, String subtitle, String source) {
        this.owner = owner;
        this.position = position;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.subtitle = subtitle;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        // The event parameter joins four values with "_". For example, position 2 and categoryId
        // 100 give "2_100_<text>_<showTabAll>".
        JDMtaUtils.sendCommonData(this.owner.fragment.activity, "ShopProductSale_CategoryProduct", this.position + "_" + this.categoryId + "_" + this.owner.fragment.text + "_" + this.owner.fragment.showTabAll, "", this.owner.fragment.activity, this.owner.fragment.getMtaPageParam(), "", "", "Shop_ProductSale", this.owner.fragment.shopId + "");
        // categoryId is passed as the product id. categoryName, subtitle and source go through
        // unchanged.
        ProductDetailLauncher.startProductDetailWithPrice(this.owner.fragment.activity, Long.valueOf(this.categoryId), this.categoryName, this.subtitle, this.source, null);
    }
}
