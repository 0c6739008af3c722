/*
 * Binds the tab layout to the view pager, then selects a bounded tab position on
 * JShopHomeTabsFragment. Nothing happens while the tab layout is null.
 */
package com.jd.lib.jshop.jshop.fragment;

final class TabSelectRunnable implements Runnable {
    final JShopHomeTabsFragment fragment;
    final int position;

    TabSelectRunnable(JShopHomeTabsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        if (fragment.tabLayout != null) {
            fragment.tabLayout.setViewPager(fragment.viewPager);

            // The accepted range is 0..5 with a promotion tab and 0..4 without; anything else
            // falls back to 0. Example: position 5 without a promotion tab selects tab 0.
            int tempPosition = 0;
            boolean hasPromotionTab = fragment.shopConfig.hasPromotionTab();
            if (hasPromotionTab && position >= 0 && position <= 5) {
                tempPosition = position;
            } else if (!hasPromotionTab && position >= 0 && position <= 4) {
                tempPosition = position;
            }

            // The page switch is posted to run later, while onTabClicked fires right away with
            // the same index.
            fragment.post(new TabSelectDelayRunnable(this, tempPosition));
            fragment.onTabClicked(tempPosition);

        }
    }
}
