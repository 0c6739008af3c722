package com.jd.lib.jshopcore.jshop.ui;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

// 商品数据存在时上报商品编号
final class BuyerShowReportTask implements Runnable {
    final JShopBuyerShowView buyerShowView;

    BuyerShowReportTask(JShopBuyerShowView peekView) {
        buyerShowView = peekView;
    }

    @Override
    public final void run() {
        // With no dynamic data nothing is reported. The product id is sent as text.
        if (buyerShowView.dynamic != null) {
            PriceUtils.sendProductReport(buyerShowView.activity, "", "", "", "",
                    buyerShowView.dynamic.productId + "", false);
        }
    }
}
