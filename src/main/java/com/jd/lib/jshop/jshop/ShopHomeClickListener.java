/*
 * On click, sends the "ShopVIP_ToShop" tracking event and opens the shop home page. The shop goes
 * along as a JSON string of venderId, shopname and shopId under "brand.json", with a SourceEntity
 * carrying the activity's sourceName. If building the JSON throws JSONException, the trace is
 * printed and no navigation happens.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopHomeClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    ShopHomeClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "ShopVIP_ToShop", "", "",
                activity, activity.shopId, JshopMemberActivity.class.toString(), "", "Shop_VIP", activity.shopId);
        try {
            Bundle bundle = new Bundle();
            JSONObject shopObj = new JSONObject();
            shopObj.put("venderId", activity.venderId);
            shopObj.put("shopname", activity.shopName);
            shopObj.put("shopId", activity.shopId);
            // The shop data is passed as JSON text, not as a nested Bundle.
            bundle.putString("brand.json", shopObj.toString());
            bundle.putSerializable("source", new SourceEntity("shop_from_product_detail", activity.sourceName));
            DeepLinkJShopHomeHelper.gotoJShopHome(activity.getThisActivity(), bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
