/*
 * Retry handler that shows the content layout again, hides the empty view and re-sends the
 * promotion-category request.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ProRetryClickListener implements View.OnClickListener {
    final JShopProFragment proFragment;

    ProRetryClickListener(JShopProFragment frag) {
        proFragment = frag;
    }

    @Override
    public final void onClick(View v) {
        proFragment.coordinatorLayout.setVisibility(View.VISIBLE);
        proFragment.emptyView.setVisibility(View.GONE);
        proFragment.requestPromotionTypes();
    }
}
