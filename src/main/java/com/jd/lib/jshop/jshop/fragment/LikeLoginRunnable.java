/*
 * Runs after login to send a like for the stored entry, then reloads the fragment's shop
 * activities.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

final class LikeLoginRunnable implements Runnable {

    final ThumbLikeClickListener parent;

    LikeLoginRunnable(ThumbLikeClickListener orig) {
        this.parent = orig;
    }

    @Override
    public final void run() {
        try {
            // A vender id that does not parse as a long skips the like request but not the reload
            // below.
            long l = Long.parseLong(parent.adp.loader.fragment.argVenderId);
            PriceUtils.requestZan(parent.adp.loader.fragment.activity, true, String.valueOf(parent.product.floorId), parent.product.zanParam, l);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        parent.adp.loader.fragment.loadShopActivities();
    }
}
