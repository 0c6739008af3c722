/*
 * Runnable that opens the DongDong chat for the current shop through DeeplinkDongDongHelper, using
 * the shop and vendor ids held by the activity.
 */
package com.jd.lib.jshop.jshop;

import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

final class DongDongOpenTask implements Runnable {
    final JshopMainShopActivity activity;

    DongDongOpenTask(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", this.activity.shopId);
        bundle.putString("shopName", this.activity.shopName);
        bundle.putString("venderId", this.activity.venderId);
        // When generateWithPin returns null nothing is opened; otherwise the builder's bundle,
        // tagged with the shop-ask source, shop id and vendor id, is sent.
        DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
        if (builder != null) {
            builder.addFrom("com.jd.start.dd.shopask").addShopID(this.activity.shopId).addVenderID(this.activity.venderId);
            DeeplinkDongDongHelper.getInstance().startDongDong(this.activity, builder.getBundle());
        }
    }
}
