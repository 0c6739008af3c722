/*
 * Sends the VIP rules tracking event, then hands LoginController.runAfterLogin a
 * VipRulesLoginRunnable that reloads the member info.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.jd.lib.jshopcore.mall.utils.LoginController;

final class VipRulesClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    VipRulesClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "ShopVIPRules_Login", "", "",
                activity, activity.shopId, JshopMemberActivity.class.toString(), "", "Shop_VIPRules", activity.shopId);
        LoginController.getInstance().runAfterLogin(activity, new VipRulesLoginRunnable(this));
    }
}
