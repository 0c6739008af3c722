/*
 * On each scroll change in the pager's view tree, calls the pager's visibility check.
 */
package com.jd.lib.jshop.template.react.viewpager;

import android.view.ViewTreeObserver;

/**
 * 轮播图（viewpager）可见监听
 */
final class PagerScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final JShopReactViewPager pager;

    PagerScrollListener(JShopReactViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onScrollChanged() {
        pager.isViewVisible();
    }
}
