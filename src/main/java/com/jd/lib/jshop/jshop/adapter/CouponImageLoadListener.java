/*
 * Image-load callback that keeps the adapter, view holder and coupon it was created for, so a
 * failed load can be answered for that pair without looking anything up again.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.shop.JshopCoupon;

/**
 * Reacts only to a failed image load: the coupon's card is drawn from its fields instead
 * (CouponListAdapter.bindCouponView).
 */
final class CouponImageLoadListener implements JDImageLoadingListener {

    final CouponListAdapter adapter;

    final CouponListAdapter.CouponViewHolder holder;

    final JshopCoupon coupon;

    CouponImageLoadListener(CouponListAdapter adapter, CouponListAdapter.CouponViewHolder holder, JshopCoupon coupon){
        this.adapter = adapter;
        this.holder = holder;
        this.coupon = coupon;
    }

    public final void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * The uri, view and failReason are ignored, so every failure, whatever its reason, leads to
     * the same fallback binding from the coupon's data.
     */
    public final void onLoadingFailed(String imageUri, View view,
                                      JDFailReason failReason) {
        adapter.bindCouponView(holder, coupon);
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
