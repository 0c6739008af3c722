/*
 * When the favorite request started after login asks for a reload, reloads the fragment's shop
 * activities through the runnable, its listener and the adapter.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.utils.ReloadCallback;

final class FavoriteCallback implements ReloadCallback {

    final FavoriteLoginRunnable parent;

    FavoriteCallback(FavoriteLoginRunnable orig) {
        this.parent = orig;
    }

    @Override
    public final void onReload() {
        parent.parent.adp.loader.fragment.loadShopActivities();
    }
}
