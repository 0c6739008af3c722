/*
 * Each click flips the selected flag of one suit package, then asks the loader to notify its list
 * so the row redraws with the new state.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;

final class ToggleSelectClickListener implements View.OnClickListener {
    final com.jd.lib.jshopcore.jshop.Entity.SuitPackage item;
    final PromotionKitLoader loader;

    ToggleSelectClickListener(PromotionKitLoader loader, SuitPackage item) {
        this.loader = loader;
        this.item = item;
    }

    public final void onClick(View view) {
        this.item.selected = !this.item.selected;
        this.loader.notifyDataSetChanged();
    }
}
