/*
 * Hides the activity's share bubble on click and sends a Shopid_ShareBubble tracking event with
 * the shop id. QuickFunctionClickListener hides the same bubble when the menu opens.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareBubbleClickListener implements View.OnClickListener
{
    final JShopBaseMainActivity activity;

    ShareBubbleClickListener(JShopBaseMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.shareBubble.setVisibility(View.GONE);
        JDMtaUtils.sendCommonData(this.activity, "Shopid_ShareBubble", "", "", this.activity, "", "", "", "Shop_ShopMain", this.activity.shopId);
    }
}
