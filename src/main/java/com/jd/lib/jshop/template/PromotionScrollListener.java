package com.jd.lib.jshop.template;

import com.weltetia.common.web.uilistener.WebViewScrollListener;

/**
 * The big-promotion web page scrolled: while it is away from its top the page view lets the page
 * have the drags, and the home hears that the scrolling rested 200 ms after the last move.
 */
final class PromotionScrollListener implements WebViewScrollListener {
    final JShopBigPromotionFragment fragment;

    PromotionScrollListener(JShopBigPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        fragment.lastScrollY = fragment.currentScrollY;
        fragment.currentScrollY = t;
        if (fragment.promotionView != null) {
            fragment.promotionView.setPendingOffset(t);
        }
        fragment.handler.removeMessages(JShopBigPromotionFragment.MSG_TIMEOUT);
        fragment.handler.sendEmptyMessageDelayed(JShopBigPromotionFragment.MSG_TIMEOUT, 200);
    }
}
