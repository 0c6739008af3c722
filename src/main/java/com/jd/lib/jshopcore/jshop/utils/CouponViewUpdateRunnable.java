/*
 * Refreshes one coupon view after its state changes. It first copies the coupon's applicability
 * and status into the JSON the coupon came from, preferring the dynamic shop's nested coupon
 * object over the floor entity's couponJson. It then picks backgrounds for the left panel, right
 * button and taken overlay from applicability, type and status. Finally it installs a new click
 * listener built from the same data and sends a tracking event with the batch id and shopSlogan.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.lib.jshopcore.R;
import com.jd.lib.jshopcore.jshop.Entity.DynamicShopEntity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.shop.JshopCoupon;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that updates coupon view UI based on coupon status.
 */
final class CouponViewUpdateRunnable implements Runnable {
    final BaseActivity activity;
    final View view;
    final DynamicShopEntity dynamicShop;
    final FloorEntity shopEntity;
    final ShopBriefInfo couponInfo;
    final JshopCoupon coupon;
    final int position;
    final String pageTag;
    final String sourceTag;

    CouponViewUpdateRunnable(BaseActivity activity, View view, DynamicShopEntity dynamicShop,
                             FloorEntity shopEntity, ShopBriefInfo couponInfo,
                             JshopCoupon coupon, int position, String pageTag, String sourceTag) {
        this.activity = activity;
        this.view = view;
        this.dynamicShop = dynamicShop;
        this.shopEntity = shopEntity;
        this.couponInfo = couponInfo;
        this.coupon = coupon;
        this.position = position;
        this.pageTag = pageTag;
        this.sourceTag = sourceTag;
    }

    @Override
    public void run() {
        JSONObject couponObj;

        // The dynamic shop wins whenever it has a JSON object, even if that object holds no coupon
        // entry; the floor entity's JSON is then left untouched.
        if (dynamicShop != null && dynamicShop.getJsonObject() != null) {
            couponObj = dynamicShop.getJsonObject().optJSONObject("coupon");
            if (couponObj != null) {
                try {
                    // A JSONException is only logged, so the view update below still runs when the
                    // write fails.
                    couponObj.put("applicability",
                            coupon.applicability);
                    couponObj.put("couponStatus", coupon.couponStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (shopEntity != null
                && shopEntity.couponJson != null) {
            try {
                JSONObject js = shopEntity.couponJson;
                // Writes into the entity's own couponJson object, so any holder of that same
                // object sees the new values.
                js.put("applicability", coupon.applicability);
                js.put("couponStatus", coupon.couponStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All three views are found by id inside the given view and are used without null checks,
        // so the layout must contain each of them.
        RelativeLayout mLeftPart = (RelativeLayout) view.findViewById(R.id.jshop_dynamic_coupon_left);
        ImageView mRightPart = (ImageView) view.findViewById(R.id.jshop_dynamic_coupon_right);
        ImageView mNoTakeRight = (ImageView) view.findViewById(R.id.jshop_dynamic_coupon_no_take_bg);
        // Applicable coupons ignore couponStatus: type 0 gets the jing look and every other type
        // gets the dong look.
        if (coupon.applicability) {
            if (coupon.type == 0) {
                // Jing coupon
                mLeftPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_jing_bg);
                mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_jing_take);
                mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_no_take_bg);
            } else {
                // Dong coupon
                mLeftPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_dong_bg);
                mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_dong_take);
                mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_no_take_bg);
            }
        } else {
            // Not applicable: types 0 and 1 choose by status, and any other type leaves all three
            // backgrounds as they were.
            if (coupon.type == 0) {
                //Jing coupon
                mLeftPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_jing_bg);
                // Status 1 shows the taken overlay and a use button, 2 and 3 switch the left panel
                // to the invalid look with a snap-up button, and any other status shows the take
                // button.
                switch (coupon.couponStatus) {
                    case 1:
                        mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_jing_taken);
                        mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_jing_use);
                        break;
                    case 2:
                    case 3:
                        mLeftPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_invalid_bg);
                        mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_snap_up);
                        mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_no_take_bg);
                        break;
                    default:
                        mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_no_take_bg);
                        mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_jing_take);
                }
            } else if (coupon.type == 1) {
                //Dong coupon
                mLeftPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_dong_bg);
                switch (coupon.couponStatus) {
                    case 1:
                        mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_dong_taken);
                        mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_dong_use);
                        break;
                    case 2:
                    case 3:
                        mLeftPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_invalid_bg);
                        mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_snap_up);
                        mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_no_take_bg);
                        break;
                    default:
                        mNoTakeRight.setBackgroundResource(R.drawable.jshop_dynamic_coupon_no_take_bg);
                        mRightPart.setBackgroundResource(R.drawable.jshop_dynamic_coupon_dong_take);
                }
            }
        }
        // Replaces any click listener set earlier with a CouponClickListener2 built from the same
        // fields, including dynamicShop, pageTag and sourceTag.
        view.setOnClickListener(new CouponClickListener2(coupon, activity,
                view, dynamicShop, shopEntity, couponInfo, position, pageTag, sourceTag));
        // Sent on every run whichever branch was taken; couponInfo must be non-null here.
        JDMtaUtils.sendCommonData(activity, "ShopIndependentDynamicState_GetCoupon", coupon.mBatchId + "",
                "", activity, "", "", "",
                "MyFollow_ShopIndependentDynamicState", couponInfo.shopSlogan);
    }
}
