/*
 * Bridges product-list view results to the activity: each callback only posts a runnable through
 * activity.post. The runnable carries the arguments to CartBadgeUpdater or FlyToCartRunnable
 * instead of touching views here.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.jshop.utils.ViewResultCallback;

final class ProductListCallbacks implements ViewResultCallback {
    final JshopProductListActivity activity;

    ProductListCallbacks(JshopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final boolean reachable, final int count, final String category) {
        activity.post(new CartBadgeUpdater(this, reachable, count, category));
    }

    @Override
    public final void onViewClick(final View cartView) {
        activity.post(new FlyToCartRunnable(this, cartView));
    }
}
