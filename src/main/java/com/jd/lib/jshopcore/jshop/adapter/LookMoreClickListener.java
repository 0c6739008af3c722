/*
 * Handles taps on the look-more page by playing the buyer show view's intro animation. The
 * adapter's buyerShowView must be non-null here.
 */
package com.jd.lib.jshopcore.jshop.adapter;

import android.view.View;

final class LookMoreClickListener implements View.OnClickListener {
    final BuyerShowPagerAdapter adapter;

    LookMoreClickListener(BuyerShowPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.buyerShowView.playIntroAnimation();
    }
}
