/*
 * Handles taps on the quick menu's rows by position. Row 0 opens the message center, row 1 clears
 * the task back to the app main page, row 2 shares the shop, and row 3 opens shop detail. Each of
 * these rows dismisses the popup. Every tap ends with a Shopid_FunctionCheck event of the form
 * position_label; positions outside 0–3 keep the empty label and leave the popup open.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.mall.utils.JumpHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.JumpMessageActivityUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QuickMenuItemClickListener implements AdapterView.OnItemClickListener {
    final QuickFunctionClickListener parentListener;
    final View anchorView;

    QuickMenuItemClickListener(QuickFunctionClickListener parent, View anchorView) {
        this.parentListener = parent;
        this.anchorView = anchorView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = "";

        switch (position) {
            case 0:
                label = this.parentListener.activity.getString(R.string.jshop_message_center);

                JumpMessageActivityUtil.jumpToMessageCenter(this.parentListener.activity);
                this.parentListener.activity.menuPopup.dismiss();
                break;
            case 1:
                label = this.parentListener.activity.getString(R.string.jshop_app_main);

                // Any Throwable from clearing the task is caught and printed only when error
                // logging is on, so the popup is still dismissed.
                try {
                    JumpHelper.getInstance();
                    JumpHelper.clearTaskAndFinish(this.parentListener.activity);
                } catch (Throwable t) {
                    if (Log.E)
                        t.printStackTrace();
                }
                this.parentListener.activity.menuPopup.dismiss();
                break;
            case 2:
                label = this.parentListener.activity.getString(R.string.jshop_share);

                // "0" marks a share with a gift and "1" one without. For example, the event value
                // becomes "0_" followed by the share link.
                String shareType = this.parentListener.activity.hasShareGift ? "0" : "1";
                JDMtaUtils.sendCommonData(this.parentListener.activity, "Shopid_Share", shareType + "_" + this.parentListener.activity.shopInfo.baseInfo.shareLink, "", this.parentListener.activity, this.parentListener.activity.shopInfo.getPageParam(), "", "", "Shop_ShopMain", this.parentListener.activity.shopId);
                String shareTitle = this.parentListener.activity.shopInfo.baseInfo.shareTitle;
                String shareText = this.parentListener.activity.shopInfo.baseInfo.shareText;
                String shareIcon = this.parentListener.activity.shopInfo.baseInfo.shareIcon;
                ShareInfo shareInfo = new ShareInfo(this.parentListener.activity.shopInfo.baseInfo.shareLink, shareTitle, shareText, shareIcon, "shareFromShop");

                // With a gift the lottery share flow runs with code "13" and the shop id;
                // otherwise the plain share panel opens.
                if (this.parentListener.activity.hasShareGift)
                    ShareUtil.lottery(this.parentListener.activity, shareInfo, "13", this.parentListener.activity.shopId);
                else {
                    ShareUtil.panel(this.parentListener.activity, shareInfo);
                }
                // The clicked menu view is enabled again 1000 ms later through EnableViewRunnable.
                this.anchorView.postDelayed(new EnableViewRunnable(this), 1000L);

                this.parentListener.activity.menuPopup.dismiss();
                break;
            case 3:
                label = this.parentListener.activity.getString(R.string.jshop_shop_detail);

                this.parentListener.activity.openShopDetail();
                this.parentListener.activity.menuPopup.dismiss();
        }

        // Runs after the switch for every position, so handled rows are reported after their
        // action starts.
        JDMtaUtils.sendCommonData(this.parentListener.activity, "Shopid_FunctionCheck", position + "_" + label, "", this.parentListener.activity, this.parentListener.activity.shopInfo.getPageParam(), JShopDynamicActivity.class.getName(), "", "Shop_ShopMain", this.parentListener.activity.shopId);
    }
}
