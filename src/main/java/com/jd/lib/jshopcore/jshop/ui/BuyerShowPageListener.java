/*
 * Reacts to each page change of the buyer-show pager by writing page state back into the shared
 * JShopBuyerShowView. It flags the last page, reports the swipe direction to analytics and keeps
 * the counter title in step. It then refreshes the product name, the price and the buy button tag.
 */
package com.jd.lib.jshopcore.jshop.ui;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.utils.SpannableUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

// 翻页时上报滑动方向，并更新页码和商品信息
final class BuyerShowPageListener implements MyViewPager.OnPageSelectedListener {
    final JShopBuyerShowView buyerShowView;

    BuyerShowPageListener(JShopBuyerShowView buyerShowView) {
        this.buyerShowView = buyerShowView;
    }

    @Override
    public final void onPageSelected(final int position) {
        // The final adapter page counts as the last page; with 5 pages, position 4 sets the flag.
        if (position >= buyerShowView.adapter.getCount() - 1) {
            buyerShowView.isLastPage = true;
        } else {
            buyerShowView.isLastPage = false;
        }
        // A swipe is reported only when the page differs from the stored one. Moving to a lower
        // index reports right, and moving to a higher one reports left.
        if (position != buyerShowView.initialPosition) {
            String dir = "left";
            if (buyerShowView.initialPosition > position) {
                dir = "right";
            } else if (buyerShowView.initialPosition < position) {
                dir = "left";
            }
            JDMtaUtils.sendCommonData(buyerShowView.activity, "ShopPic_SlidePic", dir + "_0", "",
                    buyerShowView.activity, "" + buyerShowView.shopInfo.shopId, "", "",
                    "Shop_PicMain", "" + buyerShowView.shopInfo.shopId);
        }
        buyerShowView.initialPosition = position;
        // On the final page the counter reuses the previous index. With 5 pages, position 4 gives
        // currentPosition 3 and a title of "4 / n", where n is the image count.
        if (position >= buyerShowView.adapter.getCount() - 1) {
            buyerShowView.currentPosition = position - 1;
        } else {
            buyerShowView.currentPosition = position;
        }
        if (buyerShowView.comment != null && buyerShowView.comment.imageUrls != null && buyerShowView.comment.imageUrls.size() > 0) {
            buyerShowView.titleText.setText(buyerShowView.currentPosition + 1 + " / " + buyerShowView.comment.imageUrls.size());
        }

        // Any exception here, such as product being null when its name is read, is only printed,
        // so the page change still completes.
        try {
            buyerShowView.buyButton.setTag(buyerShowView.product);
            buyerShowView.productNameText.setText(buyerShowView.product.name);
            buyerShowView.productPriceText.setText(SpannableUtils.applySizeSpanDip(buyerShowView.context.getString(R.string.product_jd_price_label) + " " + buyerShowView.product.price, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
