/*
 * Applies the fit result stored by ProductLayoutListener. A value of 1 hides the good-rate view, a
 * value of 2 hides both the good-rate and comment-count views, and any other value leaves
 * visibility untouched.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

final class ProductLayoutRunnable implements Runnable {
    final ProductLayoutListener owner;

    ProductLayoutRunnable(ProductLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.product.isCalculatedinList == 1) {
            owner.holder.goodRateView.setVisibility(View.GONE);
        } else if (owner.product.isCalculatedinList == 2) {
            owner.holder.goodRateView.setVisibility(View.GONE);
            owner.holder.commentCountView.setVisibility(View.GONE);
        }
    }
}
