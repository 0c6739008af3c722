/*
 * Refreshes the list footer from the fragment's isLast and showAll flags, picking the
 * last-category or next-category string; parseResponse posts it after computing showAll.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

final class UpdateCategoryRunnable
 implements Runnable
{
    final PromotionListAdapter owner;
        @Override
        public final void run()
        {
            owner.fragment.listView.updateFooter(owner.fragment.isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, owner.fragment.isLast, owner.fragment.showAll);
        }

    UpdateCategoryRunnable(PromotionListAdapter promotionlistadapter)
    {
        owner = promotionlistadapter;
    }
}
