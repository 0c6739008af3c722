/*
 * Tab callback that repositions the activity's tab guide each time the home tabs fragment reports
 * a tab refresh.
 */
package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.fragment.JShopHomeTabsFragment;

final class HomeTabsCallback implements JShopHomeTabsFragment.HomeTabCallback {
    final JshopMainShopActivity activity;

    HomeTabsCallback(JshopMainShopActivity activity) {
        this.activity = activity;
    }

    @Override // com.jd.lib.jshop.jshop.fragment.JShopHomeTabsFragment.HomeTabCallback
    public final void onTabRefresh() {
        this.activity.positionTabGuide();
    }
}
