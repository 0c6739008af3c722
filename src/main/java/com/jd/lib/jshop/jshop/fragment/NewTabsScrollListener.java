/*
 * Scroll-change listener for the new tab strip, holding its JShopHomeNewTabsFragment.
 * onScrollChanged has an empty body, so tab scrolling triggers no action.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.model.smarttablayout.SmartTabLayout;

final class NewTabsScrollListener implements SmartTabLayout.OnScrollChangeListener {
    final JShopHomeNewTabsFragment fragment;
    NewTabsScrollListener(JShopHomeNewTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onScrollChanged(int tabIndex, int scrollX) {}
}
