/*
 * Reloads the promotion wares through the fragment's loadPromotionWares whenever its view is
 * clicked.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class KitRefreshClickListener implements View.OnClickListener {
    final JShopPromotionKitFragment fragment;

    KitRefreshClickListener(JShopPromotionKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.loadPromotionWares();
    }
}
