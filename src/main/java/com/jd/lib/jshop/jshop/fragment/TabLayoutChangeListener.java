package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

/**
 * The tab strip was laid out anew (tabs built, resized or moved): tabCallback hears it, as after
 * each tab build and strip scroll; a null callback is skipped.
 */
final class TabLayoutChangeListener implements View.OnLayoutChangeListener {
    final JShopHomeTabsFragment fragment;
    TabLayoutChangeListener(JShopHomeTabsFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (fragment.tabCallback != null) {
            fragment.tabCallback.onTabRefresh();
        }
    }
}
