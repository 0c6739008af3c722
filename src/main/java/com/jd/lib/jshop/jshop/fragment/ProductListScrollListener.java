/*
 * Scroll listener for the staggered product grid. It passes scroll distance to the fragment, shows
 * or hides the page-number indicator, and loads the next page when the list stops at its last
 * item.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;

final class ProductListScrollListener extends RecyclerView.OnScrollListener {
    final JshopProductListFrament fragment;

    ProductListScrollListener(JshopProductListFrament fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Every scroll delta is forwarded, and the last visible position is updated, before the
        // idle check below reads lastVisiblePos.
        fragment.onListScrolled(dy);
        fragment.updateLastVisiblePos();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Reads the layout manager from the fragment field, so that field must be set before any
        // scroll. The call asks the manager to work out which column each item belongs to again on
        // its next layout.
        fragment.staggeredLayoutManager.invalidateSpanAssignments();
        int[] firstPositions = new int[2];
        int[] firstVisibleItemPositions = fragment.staggeredLayoutManager.findFirstVisibleItemPositions(firstPositions);
        int[] lastVisibleItemPositions = fragment.staggeredLayoutManager.findLastVisibleItemPositions(new int[2]);
        int[] firstVisibleItemPositions1 = fragment.staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(new int[2]);
        // 1列时，获取first item pos.  2列时，获取列下标最小值
        int firstPos = fragment.staggeredLayoutManager.getSpanCount() == 1 ? firstVisibleItemPositions[0] : Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1]);
        int lastPos = Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1]);
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            if (fragment.pageNumSwitch != null) {
                // Example: a first position of 7 posts the idle task; 0 to 5 hide the indicator
                // straight away.
                if (firstPos > 5) {
                    fragment.postScrollIdleTask();
                } else {
                    fragment.pageNumSwitch.setVisibility(android.view.View.INVISIBLE);
                }
            }
            if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                ((JShopBaseMainActivity) (Object) fragment.getActivity()).setScrollIdle(true);
            }
            // No next page is requested while a load runs, when there are no products, or after
            // the last page.
            if (!fragment.productPresenter.loading) {
                if (fragment.productPresenter.adapter.getProducts().isEmpty()) {
                    return;
                }
                if (!fragment.productPresenter.lastPage) {
                    int totalItemCount = fragment.staggeredLayoutManager.getChildCount();
                    int totalCount = fragment.staggeredLayoutManager.getItemCount();
                    // Example: 20 items with lastVisiblePos 19 passes 19 >= 19, so the next page
                    // is requested.
                    if (totalItemCount > 0 && (fragment.lastVisiblePos != -1) && (fragment.lastVisiblePos >= totalCount - 1)) {
                        try {
                            // The pre-increment changes the presenter's page counter before the
                            // request. Example: page 1 becomes 2, and pageIdx 2 is sent.
                            fragment.requestParams.put("pageIdx", ++fragment.productPresenter.page);
                            fragment.requestParams.put("pvid", fragment.pvId);
                            fragment.requestParams.put("mtest", fragment.mtestId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.fetchProducts(fragment.defaultSearchType, fragment.requestParams);
                    }
                }
            }
            fragment.updateFirstVisiblePos();
            fragment.playVisibleVideo();
        } else {
            if (fragment.pageNumSwitch != null) {
                fragment.pageNumSwitch.setVisibility(android.view.View.VISIBLE);
                fragment.pageNumSwitch.changeToFrontScenes();
            }
        }
    }
}
