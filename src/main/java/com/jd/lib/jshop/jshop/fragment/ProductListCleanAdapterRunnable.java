/*
 * Clears the product list and rebuilds its layout manager. The column count is chosen from the
 * presenter's view mode.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jd.lib.jshop.jshop.adapter.JshopProductListAdapter;
import com.weltetia.corelib.utils.Log;

final class ProductListCleanAdapterRunnable implements Runnable {
    final JshopProductListFrament fragment;

    ProductListCleanAdapterRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Products are cleared only when the current adapter is a JshopProductListAdapter.
        if (fragment.recyclerView != null && fragment.recyclerView.getAdapter() != null &&
                (fragment.recyclerView.getAdapter() instanceof JshopProductListAdapter)) {
            JshopProductListAdapter adapter = (JshopProductListAdapter) fragment.recyclerView
                    .getAdapter();
            adapter.clearProducts();
        }
        if (fragment.recyclerView != null) {
            // Example: viewMode 100111 gives one column; any other value gives two.
            int row = fragment.productPresenter.viewMode == 100111 ? 1 : 2;
            // The new manager is stored on the fragment as well, because the scroll listener reads
            // its span count and positions there.
            fragment.staggeredLayoutManager = new StaggeredGridLayoutManager(row, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE means the manager does not move items to fill gaps between
            // columns.
            fragment.staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            fragment.recyclerView.setLayoutManager(fragment.staggeredLayoutManager);
            Log.d("SORT-BUG", "cleanAdapter setLayoutManager ");
        }
    }
}
