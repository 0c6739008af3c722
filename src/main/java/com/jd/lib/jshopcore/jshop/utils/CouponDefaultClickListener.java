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

    final DynamicShopEntity sourceEntity;

    final FloorEntity itemEntity;

    final ShopBriefInfo extraEntity;

    final int position;

    /**
     * Same flow as CouponClickListener2, but sourceEntity is always null and the source id is
     * fixed.
     */
    CouponDefaultClickListener(JshopCoupon coupon, BaseActivity activity, View view, FloorEntity itemEntity, ShopBriefInfo extraEntity, int position) {
        this.coupon = coupon;
        this.activity = activity;
        this.view = view;
        this.sourceEntity = null;
        this.itemEntity = itemEntity;
        this.extraEntity = extraEntity;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        // Null coupons are ignored; status 1 prompts, 2 and 3 swallow the click.
        if (null != coupon) {
            if (!coupon.applicability) {
                switch (coupon.couponStatus) {
                    case 1:
                        PriceUtils.useCoupon(activity, extraEntity.shopName, extraEntity.shopSlogan, extraEntity.shopDesc, itemEntity.floorId + "", itemEntity.floorType + "", false);
                        return;
                    case 2:
                    case 3:
                        return;
                }
            }
            // Every click from this listener is reported under "shop_app_activity_coupon" with no
            // source name.
            PriceUtils.takeCoupon(activity, view, sourceEntity, itemEntity, extraEntity, coupon, position, null, null, "shop_app_activity_coupon", null);
        }
    }

}
