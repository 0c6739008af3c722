package com.jd.lib.jshopcore.mall.utils;

import android.content.Context;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;

/**
 * 商品详情跳转入口
 */
public final class ProductDetailLauncher {
    /**
     * 启动商品详情页
     *
     * @param context 上下文
     * @param skuId 商品ID
     * @param title 商品标题
     * @param sourceEntity 路由
     */
    public static void startProductDetail(Context context, Long skuId, String title, SourceEntity sourceEntity) {
        // Nothing is launched without a context or SKU id.
        if (context == null || skuId == null) {
            return;
        }
        // flt is read from ShopConfig on every call, so later config changes take effect.
        // Only the title is passed; image and price are sent as empty strings.
        DeeplinkProductDetailHelper.startProductDetail(context,
                DeeplinkProductDetailHelper.BundleBuilder.from(skuId).
                        flt(ShopConfig.getInstance().flt).
                        imageTitlePrice("", title, "").
                        sourceEntity(sourceEntity).
                        build());
    }

    public static void startProductDetailWithPrice(Context context, Long skuId, String imageUrl, String title,
            String price, SourceEntity sourceEntity) {
        if (context == null || skuId == null) {
            return;
        }
        DeeplinkProductDetailHelper.startProductDetail(context,
                DeeplinkProductDetailHelper.BundleBuilder.from(skuId).
                        flt(ShopConfig.getInstance().flt).
                        imageTitlePrice(imageUrl, title, price).
                        sourceEntity(sourceEntity).
                        build());
    }
}
