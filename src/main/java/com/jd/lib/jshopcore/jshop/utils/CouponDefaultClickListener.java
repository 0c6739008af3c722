/*
 * Coupon click handler with the same decision rules as CouponClickListener2. Non-applicable
 * coupons with status 1 open the use flow, statuses 2 and 3 do nothing, and every other case takes
 * the coupon. It differs only in the arguments it passes to takeCoupon.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.DynamicShopEntity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;

final class CouponDefaultClickListener implements View.OnClickListener {

    final JshopCoupon coupon;

    final BaseActivity activity;

    final View view;

    final DynamicShopEntity dynamicShop;

    final FloorEntity shopEntity;

    final ShopBriefInfo couponInfo;

    final int position;

    /**
     * Same flow as CouponClickListener2, but dynamicShop is always null and the page tag is
     * fixed.
     */
    CouponDefaultClickListener(JshopCoupon coupon, BaseActivity activity, View view, FloorEntity shopEntity, ShopBriefInfo couponInfo, int position) {
        this.coupon = coupon;
        this.activity = activity;
        this.view = view;
        this.dynamicShop = null;
        this.shopEntity = shopEntity;
        this.couponInfo = couponInfo;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        if (null != coupon) {
            if (!coupon.applicability) {
                switch (coupon.couponStatus) {
                    case 1:
                        // couponInfo and shopEntity are dereferenced here without checks, so both
                        // must be non-null for status-1 coupons.
                        PriceUtils.useCoupon(activity, couponInfo.shopName, couponInfo.shopSlogan, couponInfo.shopDesc, shopEntity.floorId + "", shopEntity.floorType + "", false);
                        return;
                    case 2:
                    case 3:
                        return;
                }
            }
            // The source tag is null here, whereas CouponClickListener2 forwards the one its
            // caller supplied.
            PriceUtils.takeCoupon(activity, view, dynamicShop, shopEntity, couponInfo, coupon, position, null, null, "shop_app_activity_coupon", null);
        }
    }

}
