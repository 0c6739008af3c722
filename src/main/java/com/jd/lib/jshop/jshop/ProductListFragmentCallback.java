/*
 * Shows the product list fragment on the product list screen, building and configuring it once on
 * first use.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.jd.lib.jshopcore.jshop.utils.FragmentUtils;

final class ProductListFragmentCallback implements JshopProductListActivity.BundleListener {
    final JshopProductListActivity activity;

    ProductListFragmentCallback(JshopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(Bundle savedInstanceState) {
        // Setup happens only at creation; later calls reuse the same instance with its settings.
        if (activity.listFragment == null) {
            activity.listFragment = new JshopProductListFrament();
            activity.listFragment.setLaunchIntent(activity.getIntent());
            activity.listFragment.setPromoFlag(false);
            activity.listFragment.setExposureEnabled();
            activity.listFragment.statusHelper = activity.productListListener;
            activity.listFragment.setActivityCallback(activity.keywordListener);
        }
        // Swaps hotWordFragment out for the list fragment and sets pageStackState to 0, the
        // reverse of what HotWordCallback does.
        activity.listFragment = (JshopProductListFrament) FragmentUtils.switchFragment(activity.fragmentManager, R.id.product_list_container, activity.hotWordFragment, activity.listFragment);
        activity.pageStackState = 0;
        activity.listFragment.postRestoreState(savedInstanceState);
    }
}
