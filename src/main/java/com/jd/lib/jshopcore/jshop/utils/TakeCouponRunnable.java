/*
 * Calls the dismiss callback first, then, only for an applicable coupon, packs shop and coupon
 * details into an Intent and hands them to the shared take-coupon helper. The success and failure
 * runnables passed along read this object's fields when they run.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.content.Intent;

import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.common.shop.JshopTakeCouponUtils;
import com.weltetia.jdsdk.constant.JshopConst;

/**
 * Runnable that initiates coupon taking flow.
 */
final class TakeCouponRunnable implements Runnable {
    final DismissCallback callback;
    final JshopCoupon coupon;
    final ShopBriefInfo couponInfo;
    final BaseActivity activity;
    final CloseCallback refreshCallback;
    final String pageTag;
    final String sourceTag;

    TakeCouponRunnable(DismissCallback callback, JshopCoupon coupon,
                       ShopBriefInfo couponInfo, BaseActivity activity, CloseCallback refreshCallback,
                       String pageTag, String sourceTag) {
        this.callback = callback;
        this.coupon = coupon;
        this.couponInfo = couponInfo;
        this.activity = activity;
        this.refreshCallback = refreshCallback;
        this.pageTag = pageTag;
        this.sourceTag = sourceTag;
    }

    @Override
    public void run() {

        // Dismissal happens even when the coupon is not applicable and nothing else follows.
        if (callback != null) {
            callback.onDismiss();
        }
        if (coupon.applicability) {
            Intent intent = new Intent();
            // The shopId extra is filled from couponInfo.shopSlogan, the same value the tracking
            // calls send.
            intent.putExtra("shopId", couponInfo.shopSlogan);
            intent.putExtra("cp.s",
                    JshopConst.INTENT_COUPONS_FROM_DYNAMIC);
            intent.putExtra("couponId", coupon.couponId);
            intent.putExtra("act", coupon.act);
            intent.putExtra("couponJSON", coupon.mJsonObjecStr);
            intent.putExtra("shopName", couponInfo.shopName);
            // Both follow-up runnables hold this object, so they read refreshCallback, activity,
            // coupon and couponInfo from it when they run.
            JshopTakeCouponUtils.getInstance().executeTakeCouponRunnable(activity,
                    coupon, new TakeCouponSuccessRunnable(this),
                    new TakeCouponFailRunnable(this), "", intent, 1234,
                    false, "ShopIndependentDynamicState_GetCoupon",
                    pageTag, sourceTag);
        }
    }
}
