/*
 * Handles a tap on a coupon view. When the coupon is not applicable, status 1 opens the shop's
 * coupon-use flow and statuses 2 and 3 do nothing; every other case asks PriceUtils to take the
 * coupon, passing both callbacks through.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.DynamicShopEntity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;

/**
 * OnClickListener for coupon views that launches appropriate coupon action.
 */
final class CouponClickListener implements View.OnClickListener {
    final JshopCoupon coupon;
    final BaseActivity activity;
    final View view;
    final DynamicShopEntity dynamicShop;
    final FloorEntity shopEntity;
    final ShopBriefInfo couponInfo;
    final int position;
    final CloseCallback refreshListener;
    final DismissCallback updateListener;

    CouponClickListener(JshopCoupon coupon, BaseActivity activity, View view,
                        FloorEntity shopEntity, ShopBriefInfo couponInfo, int position,
                        CloseCallback refreshListener, DismissCallback updateListener) {
        this.coupon = coupon;
        this.activity = activity;
        this.view = view;
        // Always null for listeners built here, so takeCoupon receives null for the dynamic shop.
        this.dynamicShop = null;
        this.shopEntity = shopEntity;
        this.couponInfo = couponInfo;
        this.position = position;
        this.refreshListener = refreshListener;
        this.updateListener = updateListener;
    }

    @Override
    public void onClick(View v) {
        // A null coupon makes the tap do nothing.
        if (coupon != null) {
            if (!coupon.applicability) {
                // Any other status, such as 0, falls out of the switch and goes on to take the
                // coupon even though it is not applicable.
                switch (coupon.couponStatus) {
                    case 1:
                        // Shop type and vendor id become strings by concatenation with an empty
                        // string; couponInfo and shopEntity must be non-null here.
                        PriceUtils.useCoupon(activity, couponInfo.shopName,
                                couponInfo.shopSlogan, couponInfo.shopDesc,
                                shopEntity.shopType + "", shopEntity.venderId + "", false);
                        return;
                    case 2:
                    case 3:
                        return;
                }
            }
            PriceUtils.takeCoupon(activity, view, dynamicShop, shopEntity,
                    couponInfo, coupon, position, refreshListener,
                    updateListener, "shop_app_activity_coupon", null);
        }
    }
}
