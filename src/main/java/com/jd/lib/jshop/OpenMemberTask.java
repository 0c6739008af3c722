/*
 * Builds a bundle with the activity's shop id, vender id and shop name and opens the shop member
 * page through the deep-link helper.
 */
package com.jd.lib.jshop;

import android.content.Intent;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

/**
 * 跳转店铺会员页
 */
final class OpenMemberTask implements Runnable {
    final JShopActivityActivity activity;

    OpenMemberTask(JShopActivityActivity self) {
        activity = self;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.putExtra("shopId", activity.getShopId());
        intent.putExtra("venderId", activity.getVenderId());
        intent.putExtra("shopName", activity.getShopName());
        intent.putExtra("wareId", "productId");
        // getExtras() turns the intent's extras into the bundle the helper receives; the intent
        // itself is never started.
        DeepLinkJShopHomeHelper.gotoJShopMember(activity, intent.getExtras());
    }
}
