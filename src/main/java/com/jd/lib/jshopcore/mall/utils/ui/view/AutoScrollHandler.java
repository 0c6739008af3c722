/*
 * Handler that moves the carousel forward by one page for each message. msg.what holds the
 * position the scroll starts from, and msg.obj holds a Long token; the message acts only when that
 * token equals the carousel's current token, so stale messages do nothing.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {

    final CarouselFigureView carousel;

    AutoScrollHandler(final CarouselFigureView carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (carousel.destroyed || carousel.viewPager == null) {
            return;
        }

        if (carousel.viewPager.getChildCount() <= 1 || carousel.viewPager.getAdapter() == null
                || carousel.viewPager.getAdapter().getCount() < 2) {
            return;
        }

        long token = 0L;

        try {
            // A null or non-Long obj throws here, and the message is dropped.
            token = (Long) msg.obj;
        } catch (Exception e) {
            return;
        }

        if (carousel.token - token == 0) {
            int currentPosition = msg.what;
            // Looping example with real count 5: what 0 while the pager is not on item 0 jumps to
            // 6, what 6 jumps to 2, and what 3 goes to 4.
            if (carousel.looping) {
                //首次滚动
                if (currentPosition == 0 && carousel.viewPager.getCurrentItem() != 0) {
                    carousel.viewPager.setCurrentItem(carousel.viewPager.getRealCount() + 1);
                    //最后一张滚动
                } else if (currentPosition == carousel.viewPager.getRealCount() + 1) {
                    carousel.viewPager.setCurrentItem(2);
                } else {
                    carousel.viewPager.setCurrentItem(currentPosition + 1);
                }
            } else {
                // Without looping the index wraps: with 4 items, position 3 goes to 0.
                carousel.viewPager.setCurrentItem((currentPosition + 1) %
                        carousel.viewPager.getAdapter().getCount());
            }
        }
    }
}
