/*
 * Handles the detail page's follow button by logging the tap and then, once login is ensured,
 * querying the favorite status.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DetailFollowClickListener implements View.OnClickListener {
    DetailFollowClickListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        // The second value is 0 when the shop is already followed and 1 when it is not.
        JDMtaUtils.sendCommonData(activity, "ShopDetail_Follow", activity.isFavorite?"0":"1", "", activity, activity.shopId, JShopNewDetailActivity.class.getName(), "", "Shop_ShopDetail", activity.shopId);
        LoginController.getInstance();
        LoginController.runAfterLogin(activity, new LoginFollowRunnable(this));
    }
}
