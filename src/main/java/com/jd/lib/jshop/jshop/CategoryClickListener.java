/*
 * Opens the product category screen when the shop's category filter is tapped. Each tap first
 * sends a tracking event. Then, only if the activity already holds category JSON, it builds a
 * top-level JshopCateParam and starts JshopProductCategoryActivity with it, adding the hot
 * category name, hot-word result and second-level skin when each is present.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopCateParam;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeBase.ShopHomeBaseConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryClickListener implements View.OnClickListener {
    final JshopMainShopActivity activity;

    CategoryClickListener(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The event is sent before the null check, so taps are counted even when no category data
        // has loaded.
        JDMtaUtils.sendCommonData(this.activity, "Shopid_Shopfilter", "", "", this.activity, this.activity.shopInfo.getPageParam(), "", "", "Shop_ShopMain", this.activity.shopId);
        // Without category JSON the tap does nothing more, because the next screen receives the
        // serialized tree as cateJson.
        if (this.activity.categoryJson != null) {
            Intent intent = new Intent(this.activity, JshopProductCategoryActivity.class);
            JshopCateParam jshopCateParam = new JshopCateParam();
            jshopCateParam.level = 0;
            jshopCateParam.shopId = this.activity.shopId;
            jshopCateParam.venderId = this.activity.venderId;
            jshopCateParam.pageName = "Shop_ProductCategory";
            jshopCateParam.sortKey = "0";
            jshopCateParam.showMode = 1;
            jshopCateParam.cateJson = this.activity.categoryJson.toString();
            intent.putExtra("item", jshopCateParam);
            // Optional extras are added only when present and non-empty; otherwise their keys are
            // left out of the intent.
            if (this.activity.hotCategory != null && !TextUtils.isEmpty(this.activity.hotCategory.cname)) {
                intent.putExtra("hot_cate", this.activity.hotCategory.cname);
            }
            if (this.activity.hotWordsResult != null) {
                intent.putExtra("hot_word_result_bean", this.activity.hotWordsResult);
            }
            ShopHomeBaseConfig shopHomeBaseConfig = ShopConfig.getInstance().baseConfig;
            if (shopHomeBaseConfig != null && !TextUtils.isEmpty(shopHomeBaseConfig.lvl2skin)) {
                intent.putExtra("key_lvl2skin", shopHomeBaseConfig.lvl2skin);
            }
            // A failure to start the activity is printed and swallowed, and the user stays on the
            // shop page.
            try {
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
