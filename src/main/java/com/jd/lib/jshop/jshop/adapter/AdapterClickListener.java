/*
 * Click handler that sends every click to its coupon adapter, which opens the coupon list through
 * gotoCouponList.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

/**
 * 优惠券点击监听
 */
final class AdapterClickListener implements View.OnClickListener {

    final CouponListAdapter adapter;

    AdapterClickListener(CouponListAdapter adapter){
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.gotoCouponList();
    }
}
