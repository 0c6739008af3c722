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
    final long wareId;
    final String imgPath;
    final String wareName;
    final String jdPrice;

    ProductClickListener(PromotionListAdapter owner, int position, long wareId, String imgPath, String wareName, String jdPrice) {
        this.owner = owner;
        this.position = position;
        this.wareId = wareId;
        this.imgPath = imgPath;
        this.wareName = wareName;
        this.jdPrice = jdPrice;
    }

    @Override
    public final void onClick(View v) {
        // The event parameter joins four values with "_". For example, position 2 and wareId 100
        // give "2_100_<text>_<showTabAll>".
        JDMtaUtils.sendCommonData(this.owner.fragment.activity, "ShopProductSale_CategoryProduct", this.position + "_" + this.wareId + "_" + this.owner.fragment.text + "_" + this.owner.fragment.showTabAll, "", this.owner.fragment.activity, this.owner.fragment.getMtaPageParam(), "", "", "Shop_ProductSale", this.owner.fragment.shopId + "");
        // wareId is passed as the product id. imgPath, wareName and jdPrice go through unchanged.
        ProductDetailLauncher.startProductDetailWithPrice(this.owner.fragment.activity, Long.valueOf(this.wareId), this.imgPath, this.wareName, this.jdPrice, null);
    }
}
