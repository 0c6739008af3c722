package com.jd.lib.jshopcore.jshop.ui;

import android.widget.TextView;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

// 将当前商品的价格显示到指定的TextView上
final class BuyerShowPriceTask implements Runnable {
    final JShopBuyerShowView buyerShowView;
    final TextView priceView;

    BuyerShowPriceTask(JShopBuyerShowView peekView, TextView pv) {
        buyerShowView = peekView;
        priceView = pv;
    }

    @Override
    public final void run() {
        // The price is prepared before it is shown, then a price request is sent. dynamic and
        // shopInfo must be non-null when this runs.
        PriceUtils.preparePrice(buyerShowView.dynamic);
        PriceUtils.showPrice(buyerShowView.activity, priceView, buyerShowView.dynamic, true);
        PriceUtils.sendPriceRequest(buyerShowView.activity, true,
                String.valueOf(buyerShowView.dynamic.productId), buyerShowView.dynamic.extraInfo, buyerShowView.shopInfo.vendorId);
    }
}
