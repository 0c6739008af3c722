/*
 * Applies the fit result that ProductLayoutListener2 stored on the product: value 1 hides the
 * good-rate view, value 2 also hides the comment count, and any other value changes nothing.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

final class HideTagRunnable implements Runnable {
    private final ProductLayoutListener2 parent;

    HideTagRunnable(ProductLayoutListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.product.isCalculatedinGrid == 1) {
            parent.holder.goodRateView.setVisibility(View.GONE);
        } else if (parent.product.isCalculatedinGrid == 2) {
            parent.holder.commentCountView.setVisibility(View.GONE);
            parent.holder.goodRateView.setVisibility(View.GONE);
        }
    }
}
