/*
 * Reacts only to page selection on a JshopViewPager and snaps the current item back when it goes
 * too far. The scroll callbacks are left empty.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.support.v4.view.ViewPager;

import com.jd.lib.jshop.jshop.ui.JshopViewPager;

final class CarouselPageListener implements ViewPager.OnPageChangeListener {
    final PromotionKitLoader loader;
    final JshopViewPager pager;

    CarouselPageListener(PromotionKitLoader loader, JshopViewPager pager) {
        this.loader = loader;
        this.pager = pager;
    }

    public final void onPageScrollStateChanged(int paramInt) {
    }

    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    public final void onPageSelected(int paramInt) {
        // Keep the last four pages from becoming the current one
        if (paramInt >= this.pager.getAdapter().getCount() - 4) {
            // With 10 pages, selecting index 6, 7, 8 or 9 sets the current item to 6, so 6 is the
            // highest index a user can land on.
            this.pager.setCurrentItem(this.pager.getAdapter().getCount() - 4);
        }
    }
}
