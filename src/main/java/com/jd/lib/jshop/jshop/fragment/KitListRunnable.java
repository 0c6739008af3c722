package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.SuitPackage;

import java.util.ArrayList;

/**
 * A page of suits came: the list shows, the empty view goes.
 */
final class KitListRunnable implements Runnable {
    final PromotionKitLoader loader;
    final int page;
    final ArrayList<SuitPackage> suits;

    KitListRunnable(PromotionKitLoader loader, int page, ArrayList<SuitPackage> suits) {
        this.loader = loader;
        this.page = page;
        this.suits = suits;
    }

    @Override
    public final void run() {
        loader.fragment.listView.setVisibility(View.VISIBLE);
        loader.fragment.emptyView.setVisibility(View.GONE);
    }
}
