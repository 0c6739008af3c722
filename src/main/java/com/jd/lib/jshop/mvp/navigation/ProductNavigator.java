/*
 * Starts the screens a product list leads to. openWareDetail hands one product's id, image, name
 * and price to ProductDetailLauncher. openShopDetail packs shop id, category JSON, shop counters,
 * shop name and price config into an Intent for JShopNewDetailActivity and starts it for a result.
 */
package com.jd.lib.jshop.mvp.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.jshop.jshop.JShopNewDetailActivity;
import com.jd.lib.jshop.mvp.bean.WareInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class ProductNavigator extends BaseNavigator {
    public static void openWareDetail(Context activity, WareInfo wareInfo) {
        // wareId must be a decimal long. Long.parseLong throws NumberFormatException for null,
        // empty or non-numeric text.
        ProductDetailLauncher.startProductDetailWithPrice(activity, Long.valueOf(Long.parseLong(wareInfo.wareId)), wareInfo.imgPath, wareInfo.wareName, wareInfo.jdPrice, null);
    }

    /**
     * activity must really be an Activity because of the cast when starting, and extendInfo and
     * baseInfo must be non-null because their fields are read directly.
     */
    public static void openShopDetail(Context activity, String shopId, String cateJson, ShopHomeExtendInfo extendInfo, ShopHomeBaseInfo baseInfo) {
        Intent intent = new Intent(activity, JShopNewDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("cateJSON", cateJson);
        intent.putExtra("promSwitch", ShopConfig.getInstance().baseConfig.promSwitch);
        intent.putExtra("followCount", extendInfo.followCount);
        intent.putExtra("hotNum", extendInfo.hotNum);
        intent.putExtra("promotionNum", extendInfo.promotionNum);
        intent.putExtra("totalNum", extendInfo.totalNum);
        intent.putExtra("newNum", extendInfo.newNum);
        intent.putExtra("shopActivityTotalNum", extendInfo.shopActivityTotalNum);
        intent.putExtra("company", baseInfo.shopName);
        intent.putExtra("config", PriceUtils.getConfig());
        intent.putExtra("globalPurchasing", baseInfo.globalPurchasing);
        Bundle bundle = new Bundle();
        // The "source" key is put into the extras with a null value.
        bundle.putSerializable("source", null);
        intent.putExtras(bundle);
        ((Activity)activity).startActivityForResult(intent, 1002);
    }
}
