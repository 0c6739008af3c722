/*
 * Logs the share tap and opens the share panel with the shop name, the share link, a hint text
 * carrying that link and an icon bitmap.
 */
package com.jd.lib.jshop.jshop;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareClickListener implements View.OnClickListener {
    ShareClickListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "ShopDetail_Share", "", "", activity, activity.shopId, JShopNewDetailActivity.class.getName(), "", "Shop_ShopDetail", activity.shopId);
        try {
            String shareString = activity.getString(R.string.wx_share_shake_shop_content);
            // The hint string resource is a format string filled in with the share link.
            String qqString = activity.getString(R.string.wx_share_shake_shop_hint, activity.shareLink);
            // The drawable is cast to BitmapDrawable to get its bitmap; a missing resource is
            // caught below and printed, and then no panel opens.
            BitmapDrawable icon = (BitmapDrawable) activity.getResources().getDrawable(com.weltetia.common.R.drawable.jd_buy_icon);
            if (icon != null) {
                ShareInfo info = new ShareInfo(activity.shopName, shareString, shareString, activity.shareLink, qqString, "shareFromShop", "", icon.getBitmap());
                ShareUtil.panel(activity, info);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
