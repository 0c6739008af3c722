/*
 * Turns every scroll change of the tab strip into an onTabRefresh call on the fragment's
 * tabCallback, whatever the offsets. Nothing is sent while no callback is set.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.model.smarttablayout.SmartTabLayout;

final class TabsScrollListener implements SmartTabLayout.OnScrollChangeListener {
    final JShopHomeTabsFragment fragment;
    TabsScrollListener(JShopHomeTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onScrollChanged(int x, int y) {
        if (fragment.tabCallback != null) {
            fragment.tabCallback.onTabRefresh();
        }
    }
}
