/*
 * Opens the brand grid page, passing the brand list as a string along with the shop name and brand
 * title.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandClickListener implements View.OnClickListener {
    BrandClickListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // With no brand data the tap does nothing and no analytics event is sent.
        if (activity.brands == null) {
            return;
        }
        JDMtaUtils.sendCommonData(activity, "ShopDetail_Brand", "", "", activity, activity.shopId, JShopNewBrandGridActivity.class.getName(), "", "Shop_ShopDetail", activity.shopId);
        Intent i = new Intent(activity, JShopNewBrandGridActivity.class);
        i.putExtra("brands", activity.brands.toString());
        i.putExtra("shopName", activity.shopName);
        i.putExtra("brandTitle", activity.brandName);
        activity.startActivityInFrameWithNoNavigation(i);
    }
}
