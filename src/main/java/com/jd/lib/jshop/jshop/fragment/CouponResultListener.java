/*
 * Handles the result that comes back after a coupon action on the independent dynamic fragment. If
 * the fragment has flagged a pending refresh, it reloads the shop activities and stops there.
 * Otherwise it writes the returned applicability and status into the JSON of each coupon floor
 * whose id matches. It then redraws only the coupon rows currently visible in the list view. The
 * floors come from the fragment's request task, and the shop title and ids come from the
 * fragment's fields.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.ui.ShopViewHolder;
import com.jd.lib.jshopcore.jshop.utils.IntentCallback;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.shop.JshopCoupon;

import java.util.ArrayList;
import java.util.Iterator;

final class CouponResultListener implements IntentCallback {
    final JShopIndependentDynamicFragment fragment;
    CouponResultListener(JShopIndependentDynamicFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onIntent(Intent intent) {
        // The flag is cleared before reloading, so the next result takes the in-place update path
        // instead of reloading again.
        if (fragment.pendingRefresh) {
            fragment.pendingRefresh = false;
            fragment.loadShopActivities();
            return;
        }
        // With no request task there are no floors to patch or redraw.
        if (fragment.requestTask == null) {
            return;
        }
        ArrayList<FloorEntity> floorEntities = fragment.requestTask.getFloorEntities();
        Iterator<FloorEntity> iterator = floorEntities.iterator();
        while (iterator.hasNext()) {
            FloorEntity floorEntity = iterator.next();
            // Only floors of type 14 that carry coupon JSON are parsed and compared against the
            // returned couponId.
            if (floorEntity != null && floorEntity.floorType == 14L && floorEntity.couponJson != null) {
                JshopCoupon jshopCoupon = new JshopCoupon(floorEntity.couponJson);

                // A missing couponId extra reads as -1, and a missing applicability or status
                // extra defaults to true or 0.
                if (intent != null && intent.getLongExtra("couponId", -1L) == jshopCoupon.couponId) {
                    boolean isApplicability = intent.getBooleanExtra("applicability", true);
                    int couponStatus = intent.getIntExtra("couponStatus", 0);
                    if (floorEntity != null && floorEntity.couponJson != null)  {
                        try {
                            // A failing put is printed and skipped, and the loop moves on to the
                            // next floor.
                            floorEntity.couponJson.put("applicability", Boolean.valueOf(isApplicability));
                            floorEntity.couponJson.put("couponStatus", Integer.valueOf(couponStatus));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
        int lastVisiblePosition = fragment.listView.getLastVisiblePosition();

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // List position i shows floor i - 1, and position 0 has no floor. Example: visible
            // positions 3..6 redraw floors 2..5 using child views 0..3.
            int index = i - 1;
            if (floorEntities == null || index < 0 || index >= floorEntities.size()){
                continue;
            }
            FloorEntity entity = floorEntities.get(index);
            if (entity != null && entity.floorType == 14L && entity.couponJson != null) {
                JshopCoupon jshopCoupon = new JshopCoupon(entity.couponJson);

                // getChildAt takes an index relative to the first visible position, not the
                // adapter position.
                View childView = fragment.listView.getChildAt(i - firstVisiblePosition);
                if (childView != null) {
                    ShopViewHolder holder = (ShopViewHolder) childView.getTag();
                    // An untagged row gets a throwaway holder that only looks up the coupon view;
                    // it is never set as the row's tag.
                    if (holder == null) {
                        holder = new ShopViewHolder();
                        holder.tagView = childView.findViewById(R.id.shop_coupon);
                    }
                    // This brief carries the fragment's title, vender id, shop id and page
                    // parameter into showCoupon in the fields shopName, shopDesc, shopSlogan and
                    // shopQrUrl, with an empty sign URL.
                    ShopBriefInfo shopBrief = new ShopBriefInfo();
                    shopBrief.shopName = fragment.shopTitle;
                    shopBrief.shopDesc = fragment.argVenderId;
                    shopBrief.shopSlogan = fragment.argShopId;
                    shopBrief.shopSignUrl = "";
                    shopBrief.shopQrUrl = fragment.getMtaPageParam();
                    PriceUtils.showCoupon(fragment.activity, holder.tagView, entity, shopBrief, jshopCoupon, index, null, null);
                }
            }
        }
    }
}
