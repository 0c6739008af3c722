/*
 * Click handler for one ware row of WareListAdapter. It passes an ImStartTask to
 * LoginUserHelper.executeLoginRunnable using the adapter's context, then sends a tracking event
 * that carries the ware's skuId and the configured shopId.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

import com.jd.lib.jshop.jshop.entity.ShopIMWare;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WareClickListener implements View.OnClickListener {
    final WareListAdapter adapter;
    final ShopIMWare ware;

    WareClickListener(WareListAdapter adapter, ShopIMWare ware) {
        this.adapter = adapter;
        this.ware = ware;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The adapter's context must be a BaseActivity. Otherwise the cast throws, the
            // exception is caught below, and neither the task nor the event is sent.
            BaseActivity context = (BaseActivity) adapter.context;
            LoginUserHelper.getInstance().executeLoginRunnable(context,
                    new ImStartTask(this, context));

            // skuId is joined to "", so a null sku is sent as the text "null".
            JDMtaUtils.sendCommonData(context, "Shopid_ContactSeller_Product",
                    "" + ware.skuId, "", context, "", "", "",
                    "Shop_ShopMain", ShopConfig.getInstance().shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
