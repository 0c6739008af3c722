/*
 * On each page selection of the category pager, bolds the selected tab title, sends a label
 * analytics event and then sets scrollMode to 1. A tab click sets scrollMode to 0 through
 * ProTabClickListener, so the event reports 0 only when such a click came before it.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.widget.TextView;

import com.jd.lib.jshopcore.jshop.Entity.PromotionFavor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProCategoryPageListener implements ViewPager.OnPageChangeListener {
    final JShopProFragment proFragment;

    ProCategoryPageListener(JShopProFragment frag) {
        proFragment = frag;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Position indexes promotions directly, so promotions needs an entry for every pager page.
        PromotionFavor favor = (PromotionFavor) proFragment.promotions.get(position);
        // Bold only the title of the selected tab
        for (int i = 0; i < proFragment.pagerItems.size(); i++) {
            // Each tab view is cast to TextView; every tab up to pagerItems.size() is visited so
            // the previously bold title is cleared.
            TextView textView = (TextView) proFragment.tabLayout.getTabAt(i);
            TextPaint textPaint = textView.getPaint();
            if (i == position) {
                textPaint.setFakeBoldText(true);
            } else {
                textPaint.setFakeBoldText(false);
            }
        }
        String labelName = favor.name;
        // Label parts are joined with underscores, e.g. position 2, name Shoes, scrollMode 0 and
        // showTabAll text 1 give 2_Shoes_0_1.
        JDMtaUtils.sendCommonData(proFragment.activity,
                "ShopProductSale_CategoryLabel", position + "_" + labelName + "_"
                        + proFragment.scrollMode + "_" + proFragment.showTabAllText,
                "", proFragment.activity, proFragment.getMtaPageParam(), "",
                "", "Shop_ProductSale", "" + proFragment.shopIdNum);
        // Reset after sending, so the next selection reports 1 unless another tab click sets 0
        // first.
        proFragment.scrollMode = 1;
    }
}
