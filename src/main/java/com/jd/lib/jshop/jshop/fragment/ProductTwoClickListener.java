package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ProductPair2;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 商品列表右列点击事件 - 启动商品详情页
 */
final class ProductTwoClickListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final ProductPair2 item;

    ProductTwoClickListener(ProductAdapter adapter, ProductPair2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // secondProductId must be numeric. Otherwise parseLong throws NumberFormatException,
        // which is caught, and neither the detail page nor the click event goes out.
        try {
            ProductDetailLauncher.startProductDetailWithPrice(
                adapter.owner.fragment.activity,
                Long.parseLong(item.secondProductId),
                item.secondImageUrl,
                item.secondTitle,
                item.secondPrice,
                adapter.owner.fragment.source
            );
            // The click event is sent only when exposureEventId is non-empty, after the launch
            // call. Its value is secondProductId, an underscore, then the exposure key.
            if (!TextUtils.isEmpty(adapter.owner.fragment.exposureEventId)) {
                JDMtaUtils.sendCommonData(
                    adapter.owner.fragment.activity,
                    adapter.owner.fragment.exposureEventId,
                    item.secondProductId + "_" + adapter.owner.fragment.findProductPosition(item.secondProductId),
                    "",
                    adapter.owner.fragment.activity,
                    adapter.owner.fragment.getMtaPageParam(),
                    PDHelper.getPDClassName(),
                    "",
                    adapter.owner.fragment.pageName,
                    adapter.owner.fragment.shopId
                );
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
