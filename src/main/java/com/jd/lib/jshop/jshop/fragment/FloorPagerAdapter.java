/*
 * Pager adapter whose page count and titles come straight from the fragment's promotionFloor, read
 * again on every call, so they follow that object's current state.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;

final class FloorPagerAdapter extends PagerAdapter {
    final JShopActivityFragment fragment;

    FloorPagerAdapter(JShopActivityFragment jShopActivityFragment) {
        this.fragment = jShopActivityFragment;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.fragment.promotionFloor.count();
    }

    @Override // android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int position) {
        return this.fragment.promotionFloor.getTitle(position);
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        // Matches by identity, so the key object kept for a page must be that page's view itself.
        return view == obj;
    }
}
