/*
 * Handles a tap on a coupon card. It reads the coupon from the tapped view's tag and sends a
 * tracking event; when the coupon can still be taken, it runs a take task once the user is logged
 * in. CouponListAdapter sets both the tag and this listener on each bind.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.jshop.utils.TagFormatUtils;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 优惠券领取 点击监听
 *
 */
final class CouponClickListener implements View.OnClickListener {

    /**
     * 优惠券位置
     */
    final int position;
    /**
     * 适配器对象
     */
    final CouponListAdapter adapter;

    CouponClickListener(CouponListAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }


    @Override
    public void onClick(View v) {
        int position = this.position;
        // The tag must be the JshopCoupon stored by onBindViewHolder.
        final JshopCoupon coupon = (JshopCoupon) v.getTag();

        // The label joins these values with underscores: shop id, position, batch id, the
        // formatted log tag, 1 or 0 for a CRM coupon, and 1 or 0 for style 3.
        String testCouponParam = String.format("%s_%d_%d_%s_%s_%s", adapter.shopId, position, coupon.mBatchId,
                TagFormatUtils.formatLogTag(adapter.shopId, "coupon", null, position),coupon.crmCoupon?"1":"0",coupon.style == 3?"1":"0");
        JDMtaUtils.sendCommonData(adapter.context, "Shopid_Coupon", testCouponParam, "", adapter.context, ShopConfig.getInstance().shopId, "jshoptakecoupon", "", "Shop_ShopMain", adapter.shopId);

        //可以领取
        if(coupon.applicability){
            String pin = LoginController.getLoginUserName();

            //先判断登录状态
            LoginController.getInstance();
            // The cast only succeeds if the adapter's context is a BaseActivity.
            LoginController.runAfterLogin((BaseActivity) adapter.context, new CouponTakeTask(this,coupon,position,pin));

        }
    }
}
