/*
 * Forwards a click to the shop_product view inside the holder's shadowView. The view is looked up
 * on each click, so whatever view is there at that moment receives it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;

final class ShopProductClickForwarder implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final ShopViewHolder viewHolder;

    ShopProductClickForwarder(DynamicItemAdapter adapter, ShopViewHolder holder) {
        this.adp = adapter;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.shadowView.findViewById(R.id.shop_product).performClick();
    }
}
