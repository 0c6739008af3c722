/*
 * Runnable for a successful coupon take, with the same body as the failure task. If the user is
 * unchanged, the list is redrawn and the coupon is updated locally; otherwise the host activity
 * learns that the user changed.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;

final class CouponSuccessTask implements Runnable {

	final CouponTakeTask task;

	CouponSuccessTask(CouponTakeTask task) {
		this.task = task;
	}

	public final void run() {
		if(TextUtils.equals(task.userName, com.jd.lib.jshopcore.mall.utils.LoginController.getLoginUserName())) {
			task.listener.adapter.notifyDataSetChanged();
			task.listener.adapter.updateLocalCoupons(task.coupon);
		} else {
			if(task.listener.adapter.context instanceof JShopBaseMainActivity) {
				((JShopBaseMainActivity)task.listener.adapter.context).onLoginUserChanged(20L);
			}
		}
	}
}
