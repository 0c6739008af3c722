/*
 * Handles taps on the all-products sort buttons. The sort codes are sale 1, comment 0 and time 5,
 * while price toggles between 3 and 2. Each tap records a tracking event. A new code is written
 * into the fragment's sortType and the "sort" request parameter. The code is then pushed to the
 * loader's adapter and to a trailing category-tab floor, and a SortRefreshRunnable is posted to
 * reload the list.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopCateTabFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SortButtonClickListener implements View.OnClickListener {
    final JShopHomeFloorsFragment fragment;

    SortButtonClickListener(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int sortButtonId = view.getId();
        if (sortButtonId == R.id.jshop_sort_button_sale) {
            String sortName = fragment.getContext().getResources().getString(R.string.jshop_sort_sale);
            JDMtaUtils.sendCommonData(fragment.thisActivity, "Shopid_AllProductTab", sortName,
                    "", fragment.thisActivity, fragment.shopConfig.getPageParam(),
                    "", "", "Shop_ShopMain", fragment.shopId);
            // The event is sent before this check, so tapping the already active sort is still
            // tracked but triggers no reload.
            if (fragment.sortType == 1) {
                return;
            }

            fragment.sortType = 1;
            // If storing the parameter fails, the error is printed and the click goes on with the
            // new sortType already set.
            try {
                fragment.requestParams.put("sort", String.valueOf(fragment.sortType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (sortButtonId == R.id.jshop_sort_button_comment) {
            String sortName = fragment.getContext().getResources().getString(R.string.jshop_sort_comment);
            JDMtaUtils.sendCommonData(fragment.thisActivity, "Shopid_AllProductTab", sortName,
                    "", fragment.thisActivity, fragment.shopConfig.getPageParam(),
                    "", "", "Shop_ShopMain", fragment.shopId);
            if (fragment.sortType == 0) {
                return;
            }

            fragment.sortType = 0;
            try {
                fragment.requestParams.put("sort", String.valueOf(fragment.sortType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (sortButtonId == R.id.jshop_sort_button_time) {
            String sortName = fragment.getContext().getResources().getString(R.string.jshop_sort_new);
            JDMtaUtils.sendCommonData(fragment.thisActivity, "Shopid_AllProductTab", sortName,
                    "", fragment.thisActivity, fragment.shopConfig.getPageParam(),
                    "", "", "Shop_ShopMain", fragment.shopId);
            if (fragment.sortType == 5) {
                return;
            }

            fragment.sortType = 5;
            try {
                fragment.requestParams.put("sort", String.valueOf(fragment.sortType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (sortButtonId == R.id.jshop_sort_button_price) {
            String sortPriceName = fragment.getContext().getResources().getString(R.string.jshop_sort_price);
            // Price has no early return. From 3 it goes to 2 with a descending label, and from any
            // other code it goes to 3 with an ascending label. So taps from sale give 3, 2, 3.
            if (fragment.sortType == 3) {
                fragment.sortType = 2;
                sortPriceName = sortPriceName + "降序";
            } else {
                fragment.sortType = 3;
                sortPriceName = sortPriceName + "升序";
            }
            JDMtaUtils.sendCommonData(fragment.thisActivity, "Shopid_AllProductTab", sortPriceName,
                    "", fragment.thisActivity, fragment.shopConfig.getPageParam(), "",
                    "", "Shop_ShopMain", fragment.shopId);
            try {
                fragment.requestParams.put("sort", String.valueOf(fragment.sortType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An id matching no branch still reaches this point and reloads with the unchanged sort.
        if (fragment.floorLoader != null) {
            fragment.floorLoader.setAdapterSortType(fragment.sortType);
        }

        // This needs floorItems to be non-empty. get(size - 1) throws on an empty list.
        JshopFloorItem lastFloorItem = fragment.floorItems.get(fragment.floorItems.size() - 1);
        if (lastFloorItem instanceof JshopCateTabFloorItem) {
            JshopCateTabFloorItem allProductFloorItem = (JshopCateTabFloorItem) lastFloorItem;
            allProductFloorItem.sortType = fragment.sortType;
        }

        // With no open shop home in the config, no reload is scheduled.
        if (fragment.shopConfig.baseActivity != null) {
            // The reload is posted with 250 as the delay, so the refresh runs after this handler
            // returns.
            fragment.shopConfig.baseActivity.post(new SortRefreshRunnable(this, view), 250);
        }
    }
}
