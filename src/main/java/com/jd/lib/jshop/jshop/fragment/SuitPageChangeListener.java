/*
 * Keeps the list that holds a suit's picture pager from taking its touches while the pager is
 * being dragged or settling, and gives them back once the pager comes to rest.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.view.ViewPager;

import com.jd.lib.jshop.jshop.ui.JshopViewPager;

/**
 * The row of a suit's pictures: while it is swiped the list around it keeps still.
 */
final class SuitPageChangeListener implements ViewPager.OnPageChangeListener {
    final PromotionKitLoader loader;
    final JshopViewPager pager;

    SuitPageChangeListener(PromotionKitLoader loader, JshopViewPager pager) {
        this.loader = loader;
        this.pager = pager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pager.getParent() != null) {
            // Dragging and settling both pass true; only the idle state passes false, so the list
            // can scroll again.
            pager.getParent().requestDisallowInterceptTouchEvent(state != ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
