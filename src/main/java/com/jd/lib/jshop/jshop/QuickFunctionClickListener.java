/*
 * Opens or closes the shop's quick-function menu popup. The popup is created on the first click
 * and kept on the activity for reuse. Each click hides the share bubble, refreshes the message
 * badge, detail item and share item, and attaches a fresh QuickMenuItemClickListener bound to the
 * clicked view. It then toggles the popup against the search title and sends a
 * Shopid_QuickFunction tracking event.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

final class QuickFunctionClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    QuickFunctionClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.menuPopup == null) {
            // hasShareGift is read at creation; later clicks refresh it through updateShareItem.
            this.activity.menuPopup = new ShopMenuPopupWindow(this.activity, this.activity.hasShareGift);
        }

        this.activity.shareBubble.setVisibility(View.GONE);
        this.activity.menuPopup.updateMessageBadge(this.activity.showMessageDot, this.activity.messageCount, this.activity.messageStyle);
        this.activity.menuPopup.setListViewItemClickListener(new QuickMenuItemClickListener(this, v));
        this.activity.menuPopup.setDetailItemVisible(this.activity.shopInfo.pullEnabled);
        this.activity.menuPopup.updateShareItem(this.activity.hasShareGift);
        // The x offset is the app width minus 161.8 dp, and the y offset is 25 dp upward. At 3×
        // density and 1080 px width, that is about 1080 − 485 = 595 px and −75 px.
        this.activity.menuPopup.showOrClose(this.activity.findViewById(R.id.jshop_search_title), DPIUtil.getAppWidth(this.activity.getThisActivity()) - DPIUtil.dip2px(161.8F), -DPIUtil.dip2px(25.0F));
        JDMtaUtils.sendCommonData(this.activity, "Shopid_QuickFunction", "", "", this.activity, this.activity.shopInfo.getPageParam(), JShopDynamicActivity.class.getName(), "", "Shop_ShopMain", this.activity.shopId);
    }
}
