/*
 * Moves the tab bar to the tab after the current one by simulating a click, then reports the
 * change as a slide from the old promotion title to the new one.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshopcore.jshop.Entity.promotion.Promotion;

final class LoadNextTabTask implements Runnable {
    final LoadMoreListener2 listener;
    LoadNextTabTask(LoadMoreListener2 listener) { this.listener = listener; }

    @Override
    public final void run() {
        try {
            int tabIndex = listener.fragment.indexOfTitle(listener.fragment.currentTitle);
            // Nothing happens when the current title is not found (-1) or is already on the last
            // tab; with 4 tabs, only indices 0 to 2 advance.
            if (tabIndex >= 0 && tabIndex < listener.fragment.promotionFloor.count() - 1) {
                tabIndex++;
                // Captured before the click, so the report can pair the old title with the one the
                // click selected.
                Promotion preTitle = listener.fragment.currentTitle;

                // the switch is not a tab click: it is reported as a slide below
                listener.fragment.tabMtaPending = 1;
                listener.fragment.tabLayout.getTabAt(tabIndex).performClick();

                listener.fragment.sendSaleSlideMta(preTitle, listener.fragment.currentTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
