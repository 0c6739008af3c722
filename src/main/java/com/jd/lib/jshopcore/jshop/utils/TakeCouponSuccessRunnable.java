/*
 * When run, calls onClose on the parent task's refresh callback if it is set, then sends a
 * tracking event with the coupon's batch id; the parent's coupon, activity and couponInfo must be
 * non-null.
 */
package com.jd.lib.jshopcore.jshop.utils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Success callback for TakeCouponRunnable.
 */
final class TakeCouponSuccessRunnable implements Runnable {
    final TakeCouponRunnable parent;

    TakeCouponSuccessRunnable(TakeCouponRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.refreshCallback != null) {
            parent.refreshCallback.onClose();
        }

        JDMtaUtils.sendCommonData(parent.activity,
                "ShopIndependentDynamicState_GetCoupon", parent.coupon.mBatchId + "",
                "", parent.activity, "", "", "",
                "MyFollow_ShopIndependentDynamicState", parent.couponInfo.shopSlogan);
    }
}
