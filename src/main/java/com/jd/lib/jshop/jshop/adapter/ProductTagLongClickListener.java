/*
 * Long-click handler for a product tag. It stores the adapter, the product and the position
 * without reading them, and returns false so the long press is left unconsumed.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

final class ProductTagLongClickListener implements View.OnLongClickListener {
    final JshopProduct product;
    final int position;
    final JshopProductListAdapter adapter;

    ProductTagLongClickListener(JshopProductListAdapter adapter, JshopProduct product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
