/*
 * Checks whether the product adapter holds any products, then posts a second task that switches
 * the fragment between its list and empty state.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class ShowEmptyTask implements Runnable {
    final SearchResultListener listener;
    ShowEmptyTask(SearchResultListener listener) { this.listener = listener; }

    @Override
    public final void run() {
        ArrayList<JshopProduct> jshopProducts = listener.fragment.productPresenter.adapter.getProducts();
        // getProducts() must return a non-null list here, and the presenter and adapter must both
        // exist.
        final boolean isEmpty = jshopProducts.isEmpty();
        Log.d("JshopProductListFrament", " ==showEmpty== " + isEmpty);
        listener.fragment.post(new ProductListVisibilityRunnable(listener.fragment, isEmpty));
    }
}
