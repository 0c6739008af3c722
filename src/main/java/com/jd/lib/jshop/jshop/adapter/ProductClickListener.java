/*
 * Handles a tap on a product cell. It builds a tracking key from the owner's promotion and the
 * product, sends one tracking event named by the owner's list type, then opens the product detail
 * page. All fields are fixed when ProductListBinder.bindClick creates the listener.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener {

    private final ProductListBinder owner;
    private final long productId;
    private final int position;
    private final String source;
    private final String pageName;
    private final String extra;

    ProductClickListener(ProductListBinder owner, long productId, int position, String source, String pageName, String extra) {
        this.owner = owner;
        this.productId = productId;
        this.position = position;
        this.source = source;
        this.pageName = pageName;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        String mtaKey = owner.buildMtaKey(productId, position);
        // List types 1 and 2 send differently named events; any other list type sends no event but
        // still opens the detail page.
        if (owner.listType == 1) {
            JDMtaUtils.sendCommonData(owner.activity, "ShopProductActivity_Product", mtaKey, "", owner.activity,
                    "", "", "", "Shop_ProductActivity", ShopConfig.getInstance().shopId);
        } else if (owner.listType == 2) {
            JDMtaUtils.sendCommonData(owner.activity, "ShopProductActivity_HotProduct", mtaKey, "", owner.activity,
                    "", "", "", "Shop_ProductActivity", ShopConfig.getInstance().shopId);
        }
        ProductDetailLauncher.startProductDetailWithPrice(owner.activity, Long.valueOf(productId), source, pageName, extra, null);
    }
}
