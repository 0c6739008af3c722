/*
 * Forwards each tap on an image page to the adapter's refresh callback, and does nothing when no
 * callback was supplied.
 */
package com.jd.lib.jshopcore.jshop.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final BuyerShowPagerAdapter adapter;

    ImageClickListener(BuyerShowPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRefresh();
        }
    }
}
