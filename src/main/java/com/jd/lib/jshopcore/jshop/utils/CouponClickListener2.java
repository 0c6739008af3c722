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

    final DynamicShopEntity sourceEntity;

    final FloorEntity itemEntity;

    final ShopBriefInfo extraEntity;

    final int position;

    final String sourceId;

    final String sourceName;

    /**
     * Holds everything handleCouponClick needs; sourceId and sourceName are passed through as they
     * are.
     */
    CouponClickListener2(JshopCoupon coupon, BaseActivity activity, View view, DynamicShopEntity sourceEntity, FloorEntity itemEntity, ShopBriefInfo extraEntity, int position, String sourceId, String sourceName) {
        this.coupon = coupon;
        this.activity = activity;
        this.view = view;
        this.sourceEntity = sourceEntity;
        this.itemEntity = itemEntity;
        this.extraEntity = extraEntity;
        this.position = position;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }


    @Override
    public final void onClick(View v) {
        // A null coupon ignores the click.
        if (null != coupon) {
            if (!coupon.applicability) {
                // For an inapplicable coupon, status 1 shows the inapplicable prompt with shop
                // info and stops; 2 and 3 swallow the click. Any other status falls through to
                // normal handling.
                switch (coupon.couponStatus) {
                    case 1:
                        // itemEntity and extraEntity must be non-null here.
                        PriceUtils.useCoupon(activity, extraEntity.shopName, extraEntity.shopSlogan, extraEntity.shopDesc, itemEntity.floorId + "", itemEntity.floorType + "", false);
                        return;
                    case 2:
                    case 3:
                        return;
                }
            }
            PriceUtils.takeCoupon(activity, view, sourceEntity, itemEntity, extraEntity, coupon, position, null, null, sourceId, sourceName);
        }
    }

}
