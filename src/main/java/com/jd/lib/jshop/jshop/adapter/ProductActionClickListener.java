/*
 * Forwards a click on a grid product item to the adapter's itemClickListener, passing the product,
 * its GridItemViewHolder and the position captured at bind time. Nothing is sent when the product
 * is null or when no listener is set.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

final class ProductActionClickListener implements View.OnClickListener {
    final JshopProduct product;
    final int position;
    final JshopProductListAdapter.GridItemViewHolder holder;
    final JshopProductListAdapter adapter;

    ProductActionClickListener(JshopProductListAdapter adapter, JshopProduct product, JshopProductListAdapter.GridItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (product != null) {
            if (adapter.itemClickListener != null) {
                this.adapter.itemClickListener.onItemClick(this.product, this.holder, this.position);
            }
        }
    }
}
