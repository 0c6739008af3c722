/*
 * Opens the shop's full product list from the detail page after logging the tap as an analytics
 * event. It reads the shop id, name, category data and source entity straight from the activity's
 * fields.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AllProductsClickListener implements View.OnClickListener {
    AllProductsClickListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // The event is sent before the shop id check, so a tap is logged even when the list then
        // does not open.
        JDMtaUtils.sendCommonData(activity, "ShopDetail_AllProducts", "", "", activity, activity.shopId, "JshopProductListActivity", "", "Shop_ShopDetail", activity.shopId);
        if (TextUtils.isEmpty(activity.shopId))
            return;

        Log.d("JShopNewDetailActivity", "click all product:mShopId=" + activity.shopId);
        Intent intent = new Intent();
        intent.putExtra("page_id", "Shop_AllProducts");
        intent.putExtra("shopId", activity.shopId);
        intent.putExtra("shopName", activity.shopName);
        intent.putExtra("sortKey", 0);
        intent.putExtra("cateJSON", activity.getIntent().getStringExtra("cateJSON"));
        intent.putExtra("type", 1);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("source", activity.sourceEntity);
        intent.putExtras(bundle1);
        // Only the intent's extras reach the helper, so the Intent just serves to assemble the
        // Bundle.
        DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());
    }
}
