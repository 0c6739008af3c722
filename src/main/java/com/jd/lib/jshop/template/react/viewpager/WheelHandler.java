/*
 * Handles the delayed WHEEL_SIGNAL from JShopReactViewPager.sendWheelMsg. When the adapter has
 * items, mFinished is false and wheel is on, it smoothly scrolls to the next page and posts the
 * next signal.
 */
package com.jd.lib.jshop.template.react.viewpager;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;

/**
 * 处理轮播图消息
 */
final class WheelHandler extends Handler {

    final JShopReactViewPager pager;

    WheelHandler(JShopReactViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        PagerAdapter adapter = pager.getAdapter();
        if (adapter.getCount() == 0) {
            return;
        }
        if (pager.mFinished) {
            return;
        }
        if (pager.wheel) {
            // 轮播消息
            if (msg.what == JShopReactViewPager.WHEEL_SIGNAL) {
                int currentItem = pager.getCurrentItem();
                // Wraps from the last page to the first; for example, with 3 pages, item 2 goes to
                // 0.
                int nextItem = currentItem == adapter.getCount() - 1 ? 0 : currentItem + 1;
                pager.setCurrentItem(nextItem, true);
                pager.mHandler.removeCallbacksAndMessages(null);
                pager.sendWheelMsg();
            }
        }
    }

}
