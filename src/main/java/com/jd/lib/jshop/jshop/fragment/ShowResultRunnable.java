/*
 * Shows the promotion list and hides the empty view; parseItemList posts it when a page yields
 * rows or pageNum is above zero.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ShowResultRunnable
 implements Runnable
{
    final PromotionListAdapter owner;

    @Override
    public final void run()
    {
        owner.fragment.listView.setVisibility(View.VISIBLE);
        owner.fragment.emptyView.setVisibility(View.GONE);
    }

    ShowResultRunnable(PromotionListAdapter promotionlistadapter)
    {
        owner = promotionlistadapter;
    }
}
