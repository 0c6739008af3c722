package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;

/**
 * Opens the shop home's targets: the topic ware list of a promotion or a floor's "more", and the
 * shop's member page.
 */
public final class ShopHomeNavigator {
    final JShopBaseMainActivity activity;

    public ShopHomeNavigator(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    /**
     * type is "promotion" for a promotion's wares and "more" for a floor's; id names them.
     */
    final void openTopicWare(String type, String shopName, String shopId, String id, SourceEntity source) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("name", shopName);
        intent.putExtra("shopId", shopId);
        intent.putExtra("id", id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", source);
        intent.putExtras(bundle);
        DeepLinkJShopHomeHelper.gotoJShopTopicWare(activity, intent.getExtras());
    }

    /**
     * The member page of the shop; wareId names the product it was opened from.
     */
    public final void openMemberPage(String shopId, String venderId, String shopName, String wareId) {
        Intent intent = new Intent();
        intent.putExtra("shopId", shopId);
        intent.putExtra("venderId", venderId);
        intent.putExtra("vendorId", venderId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("wareId", wareId);
        DeepLinkJShopHomeHelper.gotoJShopMember(activity, intent.getExtras());
    }
}
