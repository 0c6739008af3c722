/*
 * After layout, measures whether the labels in a grid item's good-comment row fit the row's width
 * and records the result on the product. The delivery label's width and the measured text widths
 * of the comment count and good rate, each with its margins, are added up and compared with the
 * row width. HideTagRunnable is then posted to hide the labels that do not fit.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

final class ProductLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final JshopProductListAdapter adapter;
    final JshopProductListAdapter.GridItemViewHolder holder;
    final JshopProduct product;

    ProductLayoutListener2(JshopProductListAdapter adapter, JshopProductListAdapter.GridItemViewHolder holder, JshopProduct product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onGlobalLayout() {
        int needLoveLayoutWidth = holder.goodLayout.getWidth();
        int needLoveLayoutPV = holder.deliverLabel.getWidth()
                + ((LinearLayout.LayoutParams) (holder.deliverLabel.getLayoutParams())).leftMargin
                + ((LinearLayout.LayoutParams) (holder.deliverLabel.getLayoutParams())).rightMargin;

        float pricePaddingWidth2 = holder.commentCountView.getPaint().measureText(holder.commentCountView.getText().toString()) + ((LinearLayout.LayoutParams) (holder.commentCountView.getLayoutParams())).leftMargin;
        int commentPV = (int) (pricePaddingWidth2 + ((LinearLayout.LayoutParams) (holder.commentCountView.getLayoutParams())).rightMargin);

        float pvPaddingWidth2 = holder.goodRateView.getPaint().measureText(holder.goodRateView.getText().toString()) + ((LinearLayout.LayoutParams) (holder.goodRateView.getLayoutParams())).leftMargin;
        int praisePV = (int) (pvPaddingWidth2 + ((LinearLayout.LayoutParams) (holder.goodRateView.getLayoutParams())).rightMargin);

        // With a row width of 300, delivery 120, comments 100 and good rate 90: 220 fits but 310
        // does not, so the value is 1 and only the good rate is hidden. If neither test fires,
        // isCalculatedinGrid keeps its earlier value.
        if (needLoveLayoutPV + commentPV > needLoveLayoutWidth) {
            product.isCalculatedinGrid = 2;
        } else if (needLoveLayoutPV + commentPV + praisePV > needLoveLayoutWidth) {
            product.isCalculatedinGrid = 1;
        }
        adapter.activity.post(new HideTagRunnable(this));
    }
}
