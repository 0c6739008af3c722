/*
 * Handles a tap on the check-in gift entry. It sends a ShopHome_CheckInGetGift MTA event
 * describing sign and follow state. It then opens the configured sign action URL if there is one;
 * otherwise it opens the shop sign-up page through the deep link helper, passing shop, vendor,
 * rule type, follow state and category data.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Runnable for the check-in gift entry
 * Tracks MTA event and navigates to sign-up page
 */
final class SignUpRunnable implements Runnable {

    final JShopBaseMainActivity activity;

    SignUpRunnable(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Sign state label: signStatus 0 uses the "no" string, any other value the "yes" string.
        String isYes = activity.getString(R.string.jshop_sign_yes);
        String isSign = activity.signStatus == 0 ? activity.getString(R.string.jshop_sign_no) : isYes;

        String isNo = activity.getString(R.string.jshop_follow_no);
        String isFollowed = activity.shopInfo.shopHomeExtendInfo.followed ? activity.getString(R.string.jshop_follow_yes) : isNo;

        // The jump code is "1" when a sign action URL exists and "2" otherwise, matching the
        // branch taken below.
        String jump = "2";
        if (!TextUtils.isEmpty(activity.signActionUrl)) {
            jump = "1";
        }

        int type = 0;
        // Only venderType 1 is reported with the self-operated label; every other type is reported
        // as "pop".
        if (1 == activity.shopInfo.baseInfo.venderType) {
            type = 1;
        }

        // The parameter joins six fields with underscores: shop id, sign label, follow label, sign
        // type as a decimal, vendor label and jump code. Shop 1000 with sign type 2, vendor type 3
        // and no URL gives "1000_<sign>_<follow>_2_pop_2".
        JDMtaUtils.sendCommonData(activity, "ShopHome_CheckInGetGift",
                String.format("%s_%s_%s_%d_%s_%s", activity.shopId, isSign, isFollowed, activity.signType,
                        type == 1 ? "自营" : "pop", jump), "", activity, activity.shopInfo.getPageParam(),
                JShopDynamicActivity.class.getName(), "", "Shop_ShopMain", activity.shopId);
        if (!TextUtils.isEmpty(activity.signActionUrl)) {
            JumpHelper.openUrl(activity, activity.signActionUrl);
        } else {
            Intent intent = new Intent();
            Log.d("JshopMainShopActivity", "venderId-------" + activity.venderId);
            intent.putExtra("shopName", activity.shopName);
            intent.putExtra("shopId", activity.shopId);
            intent.putExtra("venderId", activity.venderId);
            intent.putExtra("activityRuleType", activity.signType);
            intent.putExtra("isFollowed", activity.shopInfo.shopHomeExtendInfo.followed);
            // The category JSON is passed in its string form and left out when absent.
            if (activity.categoryJson != null) {
                intent.putExtra("cateJSON", activity.categoryJson.toString());
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("source", activity.source);
            intent.putExtras(bundle);
            // Only the extras reach the deep link helper; the Intent itself is never started.
            DeepLinkJShopHomeHelper.gotoJShopSignUp(activity, intent.getExtras());
        }
    }
}
