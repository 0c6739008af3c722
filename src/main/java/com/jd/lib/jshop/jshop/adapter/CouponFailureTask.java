/*
 * Runnable for a failed coupon take. If the user captured by the take task is still logged in, it
 * redraws the adapter and updates its local coupons. Otherwise it tells a JShopBaseMainActivity
 * host that the login user changed.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.TextUtils;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;

final class CouponFailureTask implements Runnable{

	final CouponTakeTask task;
	CouponFailureTask(CouponTakeTask task) {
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
