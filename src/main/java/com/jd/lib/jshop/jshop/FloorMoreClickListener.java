package com.jd.lib.jshop.jshop;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProductFloorItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Floor "More" entry click listener
 */
final class FloorMoreClickListener implements View.OnClickListener {

    final JShopBaseMainActivity activity;

    FloorMoreClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with a JshopProductFloorItem respond. A null or other tag is ignored.
        if (tag instanceof JshopProductFloorItem) {
            long moduleId = ((JshopProductFloorItem) tag).moduleId;
            String catId = moduleId == 0 ? "" : String.valueOf(moduleId);
            // The event is sent only when navigation happens, so a floor without a module id sends
            // nothing.
            if (!TextUtils.isEmpty(catId)) {
                // The id joins shop and floor module: shopId 1000 and moduleId 7 give "1000_7".
                activity.navigator.openTopicWare("more", activity.shopName, activity.shopId,
                        activity.shopId + "_" + catId, activity.source);
                JDMtaUtils.sendCommonData(activity, "Shopid_HomeMore", "", "", activity,
                        activity.shopInfo.getPageParam(), JshopTopicWareActivity.class.getName(),
                        "", "Shop_ShopMain", activity.shopId);
            }
        }
    }
}
