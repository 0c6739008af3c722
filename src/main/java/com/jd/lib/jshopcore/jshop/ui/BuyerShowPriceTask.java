package com.jd.lib.jshopcore.jshop.ui;

import android.widget.TextView;

import com.jd.lib.jshopcore.jshop.utils.PriceUtils;

// 登录后点赞：切换点赞状态，显示到指定的TextView上，并通知服务器
final class BuyerShowPriceTask implements Runnable {
    final JShopBuyerShowView buyerShowView;
    final TextView zanNumText;

    BuyerShowPriceTask(JShopBuyerShowView buyerShowView, TextView zanNumText) {
        this.buyerShowView = buyerShowView;
        this.zanNumText = zanNumText;
    }

    @Override
    public final void run() {
        // The like is toggled and shown, then the like request is sent. dynamic and
        // shopInfo must be non-null when this runs.
        PriceUtils.toggleZanState(buyerShowView.dynamic);
        PriceUtils.showZanNum(buyerShowView.activity, zanNumText, buyerShowView.dynamic, true);
        PriceUtils.requestZan(buyerShowView.activity, buyerShowView.dynamic.liked,
                String.valueOf(buyerShowView.dynamic.dynamicId), buyerShowView.dynamic.zanParam, buyerShowView.shopInfo.venderId);
    }
}
