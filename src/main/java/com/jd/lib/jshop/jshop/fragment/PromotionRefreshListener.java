/*
 * Handles load-more on the promotion list. Loading always stops at once, and only when showAll is
 * set is a move to the parent's next tab posted after 1000 milliseconds.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.ui.XListView;

final class PromotionRefreshListener implements XListView.LoadMoreListener2 {
    final JShopPromotionFragment promotionFragment;

    PromotionRefreshListener(JShopPromotionFragment frag) {
        promotionFragment = frag;
    }

    @Override
    public final void onLoadMore() {
        if (promotionFragment.showAll) {
            promotionFragment.listView.stopLoadMore();
            promotionFragment.post(new PromotionDelayedLoadRunnable(this), 1000);
        } else {
            promotionFragment.listView.stopLoadMore();
        }
    }
}
