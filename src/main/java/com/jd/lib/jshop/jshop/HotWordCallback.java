/*
 * When a keyword is chosen, switches the product list screen to the hot-word fragment, creating it
 * on first use, and searches for the keyword.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JshopHotWordFragment;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;

final class HotWordCallback implements JshopProductListActivity.KeywordListener {
    final JshopProductListActivity activity;

    HotWordCallback(JshopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeywordSelected(String keyword) {
        if (activity.hotWordFragment == null) {
            JshopProductListActivity.prepareHotWordFragment(activity, keyword);
        }
        activity.hotWordFragment = (JshopHotWordFragment) FragmentUtils.switchFragment(activity.fragmentManager, R.id.product_list_container, activity.listFragment, activity.hotWordFragment);
        // Runs the switch transaction now so the fragment is attached before searchKeyword is
        // called on it.
        activity.fragmentManager.executePendingTransactions();
        // 1 marks the hot-word page; ProductListFragmentCallback sets 0 for the list page.
        activity.pageStackState = 1;
        activity.hotWordFragment.searchKeyword(keyword);
    }
}
