package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * The new tab strip was laid out anew (tabs built or resized): the current page's tab is scrolled
 * into view; without a pager or that tab nothing moves.
 */
final class NewTabsLayoutChangeListener implements View.OnLayoutChangeListener {
    final JShopHomeNewTabsFragment fragment;
    NewTabsLayoutChangeListener(JShopHomeNewTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (fragment.viewPager == null || fragment.tabLayout == null) {
            return;
        }
        View tab = fragment.tabLayout.getTabAt(fragment.viewPager.getCurrentItem());
        if (tab != null && (tab.getLeft() < v.getScrollX() || tab.getRight() > v.getScrollX() + v.getWidth())) {
            fragment.tabLayout.scrollTo(tab.getLeft(), 0);
        }
    }
}
