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
            String catId = ((JshopProductFloorItem) tag).moreLinkId;
            // The event is sent only when navigation happens, so an empty moreLinkId sends
            // nothing.
            if (!TextUtils.isEmpty(catId)) {
                // The id joins shop and category: shopId 1000 and moreLinkId 7 give "1000_7".
                activity.navigator.openTopicWare("more", activity.shopName, activity.shopId,
                        activity.shopId + "_" + catId, activity.source);
                JDMtaUtils.sendCommonData(activity, "Shopid_HomeMore", "", "", activity,
                        activity.shopData.getPageParam(), JshopTopicWareActivity.class.getName(),
                        "", "Shop_ShopMain", activity.shopId);
            }
        }
    }
}
