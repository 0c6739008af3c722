/*
 * Task that asks an embedded fragment to run checkPendingPv. The fragment must be a
 * JShopHomeEmbedFragment, or the cast throws ClassCastException.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.app.Fragment;

import com.jd.lib.jshopcore.jshop.home.JShopHomeEmbedFragment;

final class EmbedFragmentRefreshRunnable implements Runnable{
    final JShopProFragment proFragment;
    final Fragment embedFragment;

    EmbedFragmentRefreshRunnable(JShopProFragment frag, Fragment fragment) {
        proFragment = frag;
        embedFragment = fragment;
    }

    @Override
    public final void run() {
        ((JShopHomeEmbedFragment)embedFragment).checkPendingPv();
    }
}
