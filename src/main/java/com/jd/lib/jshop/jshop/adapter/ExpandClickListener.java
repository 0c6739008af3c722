/*
 * A click handler that sets the adapter's suit package as selected and then calls
 * notifyDataSetChanged on the adapter's page loader.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    final PromotionProductPagerAdapter adapter;

    ExpandClickListener(PromotionProductPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.promotionData.selected = true;
        adapter.pageLoader.notifyDataSetChanged();
    }
}
