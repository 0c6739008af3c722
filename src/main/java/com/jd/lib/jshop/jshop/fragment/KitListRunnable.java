/*
 * Runs after a page of suits loads: on the first page the top suit starts unfolded, then the
 * loader's fragment shows its list in place of the empty view.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;

import java.util.ArrayList;

final class KitListRunnable implements Runnable {
    final PromotionKitLoader loader;
    final int pageIndex;
    final ArrayList items;

    KitListRunnable(PromotionKitLoader loader, int pageIndex, ArrayList entity) {
        this.loader = loader;
        this.pageIndex = pageIndex;
        this.items = entity;
    }

    public final void run() {
        // Page numbers 0 and 1 both count as the first page; items must hold at least one suit
        // here.
        if (this.pageIndex <= 1) {
            ((SuitPackage) this.items.get(0)).selected = true;
        }
        this.loader.fragment.listView.setVisibility(View.VISIBLE);
        this.loader.fragment.emptyView.setVisibility(View.GONE);
    }
}
