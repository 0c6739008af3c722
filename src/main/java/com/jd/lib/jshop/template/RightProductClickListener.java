/*
 * Does for the right product of a pair what LeftProductClickListener does for the left: opens its
 * detail screen with id, small image, name and price, then reports the click through the adapter.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.corelib.utils.Log;

final class RightProductClickListener implements View.OnClickListener {
    final JshopMiaoShaFloorAdapter adapter;
    final JshopProduct product;
    RightProductClickListener(JshopMiaoShaFloorAdapter adapter, JshopProduct product) {
        this.adapter = adapter;
        this.product = product ;
    }

    @Override
    public void onClick(View view) {
        Log.d("JshopMiaoShaFloorAdapter", "=====to detail=========");
        // The product and its image must be non-null; the adapter only sets this listener for a
        // non-null product.
        ProductDetailLauncher.startProductDetailWithPrice(adapter.context,
                product.getId(), product.getImage().small, product.getName(), this.product.getJdPrice(), null);
        adapter.reportSeckillClick(this.product);
    }
}
