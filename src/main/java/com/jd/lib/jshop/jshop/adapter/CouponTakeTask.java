/*
 * Runnable that starts taking one coupon. It packs the shop and coupon details into an Intent and
 * passes that Intent to JshopTakeCouponUtils, along with success and failure runnables built from
 * itself. The user name captured at creation lets those runnables check whether the login changed
 * before they touch the adapter.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.common.shop.JshopTakeCouponUtils;
import com.weltetia.jdsdk.constant.JshopConst;

final class CouponTakeTask implements Runnable {

	final CouponClickListener listener;

	final JshopCoupon coupon;

	final int position;

	final String userName;

	CouponTakeTask(CouponClickListener listener, JshopCoupon coupon, int position, String userName) {
		this.listener = listener;
		this.coupon = coupon;
		this.position = position;
		this.userName = userName;
	}

	public final void run() {
		Intent intent = new Intent();
		intent.putExtra("shopId", listener.adapter.shopId);
		intent.putExtra("cp.s", JshopConst.INTENT_COUPONS_FROM_JSHOP);
		intent.putExtra("couponId", coupon.couponId);
		intent.putExtra("act", coupon.act);
		intent.putExtra("couponJSON", coupon.mJsonObjecStr);
		intent.putExtra("shopName", listener.adapter.shopName);
		intent.putExtra("crmCoupon", coupon.crmCoupon);
		intent.putExtra("crmCouponId", coupon.crmCouponId);
		Bundle bbdle = new Bundle();
		bbdle.putSerializable("source", null);
		intent.putExtras(bbdle);
		// The coupon passed here is looked up again by position in the adapter's list, while the
		// Intent extras come from the coupon field; the context must be a BaseActivity, or the
		// cast throws.
		JshopTakeCouponUtils.getInstance().executeTakeCouponRunnable(
				(BaseActivity) listener.adapter.context, listener.adapter.coupons.get(position),
				new CouponSuccessTask(this), new CouponFailureTask(this), "",
				intent, 0, "CouonGet_CouponSuccess", "shop_app_home_coupon", null);
	}
}
