/*
 * Routes taps inside the filter popup by view id: two rows toggle filters, one resets them, and
 * confirm applies them. A tap on any other view closes the popup and leaves the filter state
 * unchanged.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;

final class FilterSortClickListener implements View.OnClickListener {
    final JshopProductListFrament fragment;

    FilterSortClickListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layout_jshop_filter_on_sale) {
            fragment.toggleOnSaleFilter();
        } else if (viewId == R.id.layout_jshop_filter_jd_deliver) {
            fragment.toggleJdDeliverFilter();
        } else if (viewId == R.id.view_jshop_sort_btn_reset) {
            fragment.resetFilters();
        } else if (viewId == R.id.view_jshop_sort_btn_confirm) {
            // Confirm closes the popup and moves the page indicator back to page 1 in its front
            // scene, then applies the filters, so the indicator never shows the old page for new
            // results.
            fragment.filterPopupWindow.dismiss();
            fragment.resetPageNumSwitch();
            fragment.pageNumSwitch.setTopValue(1);
            fragment.pageNumSwitch.changeToFrontScenes();
            fragment.confirmFilters();
        } else {
            fragment.filterPopupWindow.dismiss();
        }
    }
}
