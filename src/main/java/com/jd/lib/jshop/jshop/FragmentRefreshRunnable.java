/*
 * Runnable that asks the given fragment to check for a pending page-view report; the fragment must
 * be a JShopHomeEmbedFragment, or the cast throws ClassCastException.
 */
package com.jd.lib.jshop.jshop;

import android.support.v4.app.Fragment;

import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;

final class FragmentRefreshRunnable implements Runnable {
    final JshopMainShopActivity activity;
    final Fragment fragment;

    FragmentRefreshRunnable(JshopMainShopActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((JShopHomeEmbedFragment) this.fragment).checkPendingPv();
    }
}
