/*
 * Sets the visibility of the list, empty view, shop info bar and divider, and the list background,
 * from the size of a loaded item list and the loader's page type.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;

import java.util.ArrayList;

/**
 * 根据数据条数更新列表、空视图与店铺信息栏的显示状态
 */
final class FooterUpdateRunnable implements Runnable {

    final DynamicListLoader loader;
    final ArrayList items;

    FooterUpdateRunnable(DynamicListLoader loader, ArrayList items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public final void run() {
        // The background is reset to the none drawable on every run, so a footer color set for a
        // short list does not carry over to a later, longer one.
        loader.fragment.listView.setBackgroundResource(R.drawable.none);
        // Only one or two items with page type 1 or less get the footer color; with three items,
        // or page type 2, the none background stays.
        if (items.size() > 0 && items.size() <= 2 && loader.getPageType().intValue() <= 1) {
            loader.fragment.listView.setBackgroundColor(loader.fragment.getResources().getColor(R.color.jshop_dynamic_item_shop_footer));
        }

        // An empty list shows the not-published empty state only for page type 1 or less; an empty
        // list with a higher page type still takes the else branch and shows the list.
        if (items.size() <= 0 && loader.getPageType().intValue() <= 1) {
            loader.fragment.listView.setVisibility(View.GONE);
            loader.fragment.shopInfoLayout.setVisibility(View.GONE);
            loader.fragment.emptyView.setVisibility(View.VISIBLE);
            JShopIndependentDynamicFragment.showNotPublishedView(loader.fragment);
        } else {
            loader.fragment.listView.setVisibility(View.VISIBLE);
            loader.fragment.emptyView.setVisibility(View.GONE);
            // On the main tab the shop info bar and divider stay hidden even when there are items.
            if (loader.fragment.isMainTab) {
                loader.fragment.shopInfoLayout.setVisibility(View.GONE);
                loader.fragment.divider.setVisibility(View.GONE);
            } else {
                loader.fragment.shopInfoLayout.setVisibility(View.VISIBLE);
                loader.fragment.divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
