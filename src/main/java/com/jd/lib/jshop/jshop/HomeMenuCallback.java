package com.jd.lib.jshop.jshop;

import com.jd.lib.jshop.jshop.ui.homemenu.JShopHomeMenuLayout;

/**
 * Keeps the pager in step with the home menu and opens the member page for the member menu.
 */
final class HomeMenuCallback implements JShopHomeMenuLayout.MenuListener {
    HomeMenuCallback(JShopMainActivity activity) {
        this.activity = activity;
    }

    final JShopMainActivity activity;

    @Override
    public final void onMenuSelected(int i) {
        if (activity.tabPager != null) {
            // Matching guard to the page listener; setting the same item again would bounce back
            // to the menu.
            if (activity.tabPager.getCurrentItem() != i) {
                // the menu's pages switch at once, not by sliding past the pages between
                activity.tabPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public final void onSubMenuHidden() {
        if (activity.navigator != null) {
            activity.navigator.openMemberPage(activity.shopId, activity.venderId, activity.shopName, "productId");
        }
    }
}
