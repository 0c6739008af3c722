/*
 * Handles two delayed messages for the owning big-promotion fragment. MSG_RETRY_DELAY carries a
 * floor index; if that floor is still current, it tells a JShopBaseMainActivity host that
 * scrolling is idle. MSG_H5_DELAY polls every 50 ms, up to 20 tries in all, until the H5
 * fragment's web view exists, and then calls initWebViewScroll.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.os.Handler;
import android.os.Message;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.weltetia.common.web.ui.CommonMFragment;

final class BigPromotionHandler extends Handler {
    final JDReactBigPromotionFragment fragment;

    BigPromotionHandler(JDReactBigPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == JDReactBigPromotionFragment.MSG_RETRY_DELAY) {
            // msg.obj must be an Integer. A message for a floor that is no longer current is
            // dropped.
            if (((Integer) msg.obj).intValue() == fragment.currentFloorIndex) {
                if (fragment.getActivity() instanceof JShopBaseMainActivity) {
                    ((JShopBaseMainActivity) fragment.getActivity()).setScrollIdle(true);
                }
            }
        } else if (msg.what == JDReactBigPromotionFragment.MSG_H5_DELAY) {
            // loadCount caps polling at 20 tries, about one second at 50 ms apart. After that this
            // handler stops trying to set up the web view scroll.
            if (fragment.loadCount < 20) {
                fragment.loadCount++;
                boolean loadAgain = true;
                // Polling continues until both the H5 fragment and its inner web view exist.
                // h5Fragment must be a CommonMFragment for the cast.
                if (fragment.h5Fragment != null) {
                    fragment.webView = ((CommonMFragment) fragment.h5Fragment).getJdWebView();
                    if (fragment.webView != null && fragment.webView.getWebView() != null) {
                        fragment.initWebViewScroll();
                        loadAgain = false;
                    }
                }
                // The next try is queued only while the fragment still has a handler.
                if (loadAgain && fragment.handler != null) {
                    fragment.handler.sendEmptyMessageDelayed(JDReactBigPromotionFragment.MSG_H5_DELAY, 50L);
                }
            }
        }
    }
}
