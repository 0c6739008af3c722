/*
 * Hides the red point and its text on the tab at index 4, where TabViewProvider places the
 * activity red point for the non-main tab group. Any exception, such as a missing tab, is printed
 * and the badges are left unchanged.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;

final class RedPointHideRunnable4 implements Runnable {
    final JShopHomeTabsFragment fragment;
    RedPointHideRunnable4(JShopHomeTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        try {
            fragment.tabLayout.getTabAt(4).findViewById(R.id.tab_red_point).setVisibility(View.GONE);
            fragment.tabLayout.getTabAt(4).findViewById(R.id.tab_red_point_text).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
