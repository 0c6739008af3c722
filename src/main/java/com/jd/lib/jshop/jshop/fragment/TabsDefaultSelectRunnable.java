/*
 * Selects the tabs fragment's default page without animation: page 3 when the shop has a promotion
 * tab and page 2 otherwise. It does nothing while the fragment has no activity, the pager is null
 * or the tabs are not ready, so it must run after the tabs are set up.
 */
package com.jd.lib.jshop.jshop.fragment;

final class TabsDefaultSelectRunnable implements Runnable {
    final JShopHomeTabsFragment fragment;
    TabsDefaultSelectRunnable(JShopHomeTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        if (fragment.getActivity() != null && fragment.viewPager != null) {
            if (fragment.shopConfig.isTabsReady()) {
                if (fragment.shopConfig.hasPromotionTab()) {
                    fragment.viewPager.setCurrentItem(3, false);
                } else {
                    fragment.viewPager.setCurrentItem(2, false);
                }
            }
        }
    }
}
