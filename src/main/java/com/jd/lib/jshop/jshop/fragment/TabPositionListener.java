/*
 * Copies the positionOffset argument of each position change into the container fragment's
 * selectedTabIndex. The other fragment code reads that field as the current tab index.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.lib.jshop.jshop.listener.PositionListener;

final class TabPositionListener implements PositionListener {
    final JShopHomeContainerFragment fragment;
    TabPositionListener(JShopHomeContainerFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onPositionChanged(int positionOffset, int positionOffsetPixels) {
        fragment.selectedTabIndex = positionOffset;
    }
}
