package com.jd.lib.jshopcore.jshop.ui;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

// 动态数据存在时打开动态详情页
final class BuyerShowReportTask implements Runnable {
    final JShopBuyerShowView buyerShowView;

    BuyerShowReportTask(JShopBuyerShowView buyerShowView) {
        this.buyerShowView = buyerShowView;
    }

    @Override
    public final void run() {
        // With no dynamic data nothing opens. The dynamic id is sent as text.
        if (buyerShowView.dynamic != null) {
            PriceUtils.openCommentPage(buyerShowView.activity, "", "", "", "", "",
                    buyerShowView.dynamic.dynamicId + "", false, false);
        }
    }
}
