/*
 * Builds the arguments for the shop member page from the clicked item and the ShopConfig
 * singleton, then opens the page through DeepLinkJShopHomeHelper.
 */
package com.jd.lib.jshop.template.floor;

import android.content.Intent;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeActivity.ShopHomeActivityInfo;
import com.jd.lib.jshopcore.jshop.Entity.ShopHomeExtend.ShopHomeExtendInfo;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class MemberJumpRunnable implements Runnable {
    final MemberFloorClickListener parent;

    MemberJumpRunnable(MemberFloorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The Intent only gathers extras; just its Bundle is passed on.
        Intent intent = new Intent();
        intent.putExtra("shopId", parent.item.shopId);
        intent.putExtra("venderId", parent.item.venderId);
        ShopHomeExtendInfo extInfo = ShopConfig.getInstance().shopHomeExtendInfo;
        ShopHomeActivityInfo activityInfo = ShopConfig.getInstance().shopHomeActivityInfo;
        // Follow state and follow award are added only when their ShopConfig info is non-null;
        // otherwise those keys are absent from the Bundle.
        if (extInfo != null)
            intent.putExtra("isFollowed", extInfo.followed);
        if (activityInfo != null)
            intent.putExtra("followAward", activityInfo.followAward);
        DeepLinkJShopHomeHelper.gotoJShopMember(parent.floor.context, intent.getExtras());
    }
}
