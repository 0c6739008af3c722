/*
 * Runs after a list row is laid out and checks whether the deliver label, the comment count and
 * the good-rate text fit on the label line. It records the result in the product's
 * isCalculatedinList and posts a ProductLayoutRunnable that hides whatever does not fit.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

final class ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JshopProductListAdapter adapter;
    final JshopProductListAdapter.ListItemViewHolder holder;
    final JshopProduct product;

    ProductLayoutListener(JshopProductListAdapter adapter, JshopProductListAdapter.ListItemViewHolder holder, JshopProduct product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onGlobalLayout() {
        int availableWidth = holder.labelLayout.getWidth();
        // The label counts its laid-out width plus its left and right margins. The two texts are
        // measured with their Paint plus margins, so their full text width counts even if their
        // views were squeezed.
        int labelWidth = holder.deliverLabel.getWidth() + ((LinearLayout.LayoutParams) holder.deliverLabel.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) holder.deliverLabel.getLayoutParams()).rightMargin;
        int commentWidth = (int) (holder.commentCountView.getPaint().measureText(holder.commentCountView.getText()
                .toString()) + ((LinearLayout.LayoutParams) holder.commentCountView.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) holder.commentCountView.getLayoutParams()).rightMargin);
        int rateWidth = (int) (holder.goodRateView.getPaint().measureText(holder.goodRateView.getText()
                .toString()) + ((LinearLayout.LayoutParams) holder.goodRateView.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) holder.goodRateView.getLayoutParams()).rightMargin);
        // Example with 300 pixels available: label 120 plus comment 100 is 220 and fits, but
        // adding rate 90 gives 310, so the value becomes 1. If label plus comment alone overflow,
        // the value is 2. If everything fits, the value is left unchanged.
        if (labelWidth + commentWidth > availableWidth) {
            product.isCalculatedinList = 2;
        } else if (labelWidth + commentWidth + rateWidth > availableWidth) {
            product.isCalculatedinList = 1;
        }
        // Visibility changes are posted to run after the current layout pass instead of being made
        // inside this callback.
        adapter.activity.post(new ProductLayoutRunnable(this));
    }
}
