/*
 * Handles a tap on a product cell's cart button. It sends a tracking event for the add-to-cart
 * action, then asks ShoppingController to add the product's SKU, and AddToCartCallback receives
 * the result. The owner's context must implement IMyActivity.
 */
package com.jd.lib.jshop.template.floor;

import android.view.View;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.ui.JShopProductImageView;
import com.jd.lib.jshopcore.jshop.Entity.FloorProduct;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.jd.lib.jshopcore.mall.controller.ShoppingController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductCartClickListener implements View.OnClickListener {
    final ProductFloor owner;
    final FloorProduct product;
    final JShopProductImageView imageView;

    ProductCartClickListener(ProductFloor owner, FloorProduct product, JShopProductImageView imageView) {
        this.owner = owner;
        this.product = product;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        // JDMA:商品推荐模块_加购
        String cartTag = product.skuId + "_"
                + BasePluginApplication.getInstance().getString(R.string.jshop_product_detail) + "_" +
                TagFormatUtils.formatLogTag(ShopConfig.getInstance().shopId, "floor", product.floorPosition, product.itemPosition);
        // The event is keyed to the shop id read from ShopConfig, not to any field of the product.
        JDMtaUtils.sendCommonData(owner.context, "Shopid_ProductRecommend_AddCart", cartTag, "", owner.context, ShopConfig.getInstance().getPageParam(), PDHelper.getPDClassName(), "", "Shop_ShopMain", ShopConfig.getInstance().shopId);
        CartSkuSummary sku = new CartSkuSummary(String.valueOf(product.skuId), 1);//产品数量默认为1
        // The callback keeps this listener so it can reach the floor's listener and the tapped
        // picture.
        ShoppingController.addSingleProductToCart((IMyActivity) owner.context, sku, true, true, false, new AddToCartCallback(this));
    }
}
