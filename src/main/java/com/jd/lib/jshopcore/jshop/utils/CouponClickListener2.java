/*
 * Click handler for a coupon cell that chooses between using and taking the coupon. Nothing
 * happens for a null coupon. A non-applicable coupon with status 1 opens the use flow with the
 * shop's name, slogan and description, and statuses 2 and 3 are ignored. Every other case,
 * including any applicable coupon, takes the coupon through PriceUtils.takeCoupon.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.DynamicShopEntity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;

final class CouponClickListener2 implements View.OnClickListener {

    final JshopCoupon coupon;

    final BaseActivity activity;

    final View view;

    final DynamicShopEntity dynamicShop;

    final FloorEntity shopEntity;

    final ShopBriefInfo couponInfo;

    final int position;

    final String pageTag;

    final String sourceTag;

    /**
     * Holds everything handleCouponClick needs; pageTag and sourceTag are passed through as they
     * are.
     */
    CouponClickListener2(JshopCoupon coupon, BaseActivity activity, View view, DynamicShopEntity dynamicShop, FloorEntity shopEntity, ShopBriefInfo couponInfo, int position, String pageTag, String sourceTag) {
        this.coupon = coupon;
        this.activity = activity;
        this.view = view;
        this.dynamicShop = dynamicShop;
        this.shopEntity = shopEntity;
        this.couponInfo = couponInfo;
        this.position = position;
        this.pageTag = pageTag;
        this.sourceTag = sourceTag;
    }


    @Override
    public final void onClick(View v) {
        if (null != coupon) {
            // An applicable coupon skips the status check entirely; a status not listed in the
            // switch falls through to takeCoupon.
            if (!coupon.applicability) {
                switch (coupon.couponStatus) {
                    case 1:
                        // shopEntity and couponInfo must be non-null here.
                        PriceUtils.useCoupon(activity, couponInfo.shopName, couponInfo.shopSlogan, couponInfo.shopDesc, shopEntity.floorId + "", shopEntity.floorType + "", false);
                        return;
                    case 2:
                    case 3:
                        return;
                }
            }
            // The two nulls leave those takeCoupon parameters empty in this flow.
            PriceUtils.takeCoupon(activity, view, dynamicShop, shopEntity, couponInfo, coupon, position, null, null, pageTag, sourceTag);
        }
    }

}
