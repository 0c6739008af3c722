/*
 * Acts on a tap on the retry area according to the fragment's viewState. State 3 posts a move to
 * the product list, state 2 reloads the shop activities, and any other state does nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final JShopIndependentDynamicFragment fragment;
    RetryClickListener(JShopIndependentDynamicFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        if (fragment.viewState == 3) {
            JShopIndependentDynamicFragment.postGoToProductList();
        } else if (fragment.viewState == 2) {
            fragment.loadShopActivities();
        }
    }
}
