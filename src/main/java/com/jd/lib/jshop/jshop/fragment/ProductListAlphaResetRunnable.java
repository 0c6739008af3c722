/*
 * Restores the page-number indicator to full opacity and then hides it, so it is fully opaque when
 * it is next shown.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ProductListAlphaResetRunnable implements Runnable {
    final JshopProductListFrament fragment;

    ProductListAlphaResetRunnable(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNumSwitch.setAlpha(1f);
        fragment.pageNumSwitch.setVisibility(View.INVISIBLE);
    }
}
