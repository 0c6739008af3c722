package com.jd.lib.jshop.jshop.fragment;

/**
 * Shows the list and hides the empty view. The values 0 and 8 are View.VISIBLE and View.GONE.
 */
final class ShowResultRunnable
 implements Runnable
{
    final PromotionListAdapter owner;

    @Override
    public final void run()
    {
        owner.fragment.listView.setVisibility(0);
        owner.fragment.emptyView.setVisibility(8);
    }

    ShowResultRunnable(PromotionListAdapter promotionlistadapter)
    {
        owner = promotionlistadapter;
    }
}
