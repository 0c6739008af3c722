/*
 * Retry click handler that reloads the promotion wares through loadPromotionWares, with no other
 * view changes.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class PromotionRetryClickListener implements View.OnClickListener {
    final JShopPromotionFragment promotionFragment;

    PromotionRetryClickListener(JShopPromotionFragment frag) {
        promotionFragment = frag;
    }

    @Override
    public final void onClick(View view) {
        promotionFragment.loadPromotionWares();
    }
}
