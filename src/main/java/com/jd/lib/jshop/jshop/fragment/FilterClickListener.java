/*
 * Tap handler for the filter button: it sends a "ShopList_ShopListFilter" tracking event with the
 * fragment's keyword, page parameters and shop id, then opens the category page.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FilterClickListener implements View.OnClickListener {
    final JshopProductListFrament fragment;

    FilterClickListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.sendCommonData(fragment.hostActivity, "ShopList_ShopListFilter",
                fragment.keyWord, "", fragment.hostActivity,
                fragment.getMtaPageParam(), JshopProductListActivity.class.getName(),
                "", fragment.pageId, fragment.argShopId);
        // Navigation comes after the tracking call, so the event is sent first.
        fragment.openCategoryPage();
    }
}
