package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;

/**
 * The suit's arrow: unfolds the suit into its list of products, or folds it back to the row of
 * pictures; the list binds the row again.
 */
final class SuitToggleClickListener implements View.OnClickListener {
    final PromotionKitLoader loader;
    final SuitPackage suit;

    SuitToggleClickListener(PromotionKitLoader loader, SuitPackage suit) {
        this.loader = loader;
        this.suit = suit;
    }

    @Override
    public final void onClick(View v) {
        suit.selected = !suit.selected;
        loader.notifyDataSetChanged();
    }
}
