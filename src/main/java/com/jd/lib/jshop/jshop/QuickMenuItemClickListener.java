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

/**
 * Handles picks from the quick-function menu. Each branch runs its action, then dismisses the
 * popup.
 */
final class QuickMenuItemClickListener implements AdapterView.OnItemClickListener {
    final QuickFunctionClickListener parentListener;
    final View anchorView;

    QuickMenuItemClickListener(QuickFunctionClickListener paramQuickFunctionClickListener, View paramView) {
        this.parentListener = paramQuickFunctionClickListener;
        this.anchorView = paramView;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        String str = "";

        // Positions 0 to 3 are message center, app main, share and shop detail. Any other position
        // does nothing but is still reported, with an empty label such as "5_".
        switch (paramInt) {
            case 0:
                str = this.parentListener.activity.getString(R.string.jshop_message_center);

                JumpMessageActivityUtil.jumpToMessageCenter(this.parentListener.activity);
                this.parentListener.activity.menuPopup.dismiss();
                break;
            case 1:
                str = this.parentListener.activity.getString(R.string.jshop_app_main);

                try {
                    // Failures are swallowed, and printed only when Log.E is set, so the popup is
                    // dismissed either way.
                    JumpHelper.getInstance();
                    JumpHelper.clearTaskAndFinish(this.parentListener.activity);
                } catch (Throwable localThrowable) {
                    if (Log.E)
                        localThrowable.printStackTrace();
                }
                this.parentListener.activity.menuPopup.dismiss();
                break;
            case 2:
                str = this.parentListener.activity.getString(R.string.jshop_share);

                // "0" means a lottery share and "1" a plain share; it is sent as "1_" followed by
                // shareUrl.
                String str2 = this.parentListener.activity.hasShareGift ? "0" : "1";
                JDMtaUtils.sendCommonData(this.parentListener.activity, "Shopid_Share", str2 + "_" + this.parentListener.activity.shopInfo.baseInfo.shareLink, "", this.parentListener.activity, this.parentListener.activity.shopInfo.getPageParam(), "", "", "Shop_ShopMain", this.parentListener.activity.shopId);
                String str3 = this.parentListener.activity.shopInfo.baseInfo.shareTitle;
                String str4 = this.parentListener.activity.shopInfo.baseInfo.shareText;
                String str5 = this.parentListener.activity.shopInfo.baseInfo.shareIcon;
                ShareInfo localShareInfo = new ShareInfo(this.parentListener.activity.shopInfo.baseInfo.shareLink, str3, str4, str5, "shareFromShop");

                if (this.parentListener.activity.hasShareGift)
                    ShareUtil.lottery(this.parentListener.activity, localShareInfo, "13", this.parentListener.activity.shopId);
                else {
                    ShareUtil.panel(this.parentListener.activity, localShareInfo);
                }
                // The anchor view is enabled again 1000 ms after the share opens.
                this.anchorView.postDelayed(new EnableViewRunnable(this), 1000L);

                this.parentListener.activity.menuPopup.dismiss();
                break;
            case 3:
                str = this.parentListener.activity.getString(R.string.jshop_shop_detail);

                this.parentListener.activity.openShopDetail();
                this.parentListener.activity.menuPopup.dismiss();
        }

        // Sent for every position, after the action, as "position_label".
        JDMtaUtils.sendCommonData(this.parentListener.activity, "Shopid_FunctionCheck", paramInt + "_" + str, "", this.parentListener.activity, this.parentListener.activity.shopInfo.getPageParam(), JShopDynamicActivity.class.getName(), "", "Shop_ShopMain", this.parentListener.activity.shopId);
    }
}
