/*
 * Keeps the home menu selection in step when the tab pager changes page.
 */
package com.jd.lib.jshop.jshop;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    MainPageChangeListener(JShopMainActivity activity) {
        this.activity = activity;
    }

    final JShopMainActivity activity;

    @Override
    public final void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public final void onPageSelected(int i) {
        if (activity.menuLayout != null) {
            // Clicking only on a mismatch avoids a loop, since the menu callback moves the pager
            // only when its item differs.
            if (i != activity.menuLayout.getSelectedIndex()) {
                activity.menuLayout.performMenuClick(i);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }
}
