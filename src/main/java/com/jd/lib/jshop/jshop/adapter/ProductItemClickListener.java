/*
 * Forwards a click on a list-style product row to the adapter's itemClickListener, passing the
 * product, its ListItemViewHolder and the position captured when this listener was made. The
 * product is passed as it is, without a null check.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

final class ProductItemClickListener implements View.OnClickListener {
    final JshopProduct product;
    final JshopProductListAdapter.ListItemViewHolder holder;
    final int position;
    final JshopProductListAdapter adapter;

    ProductItemClickListener(JshopProductListAdapter adapter, JshopProduct product, JshopProductListAdapter.ListItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(product, holder, position);
        }
    }
}
