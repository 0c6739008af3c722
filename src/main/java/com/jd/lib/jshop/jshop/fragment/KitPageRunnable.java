package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.R;

/**
 * Refreshes the list's footer, shown only once every suit is (dataLoaded): on the last tab it says
 * the end is reached, else that pulling goes on to the next tab.
 */
final class KitPageRunnable implements Runnable {
    final PromotionKitLoader loader;

    KitPageRunnable(PromotionKitLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        JShopPromotionKitFragment fragment = loader.fragment;
        fragment.listView.updateFooter(fragment.isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category,
                fragment.isLast, fragment.dataLoaded);
    }
}
