/*
 * Runs after login to toggle the stored entry's favorite state on its icon, passing a
 * FavoriteCallback that reloads the shop activities when asked.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class FavoriteLoginRunnable implements Runnable {

    final FavoriteClickListener parent;

    FavoriteLoginRunnable(FavoriteClickListener orig) {
        this.parent = orig;
    }

    @Override
    public final void run() {
        FavoriteCallback callback = new FavoriteCallback(this);
        PriceUtils.toggleFavorite(parent.adp.loader.fragment.activity, parent.product, parent.favoriteIcon, callback);
    }
}
