/*
 * Listener that turns raw pager positions into real ones before passing them to the pager's
 * pageChangeListener. When looping with more than three adapter items, it also moves the pager off
 * the first or last boundary page onto its loop position, without animation. A repeat selection of
 * the same real page is not passed on.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

import android.support.v4.view.ViewPager;

/**
 * 页面改变滚动监听
 */
final class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Both fields start at -1 so the first callback never matches; an offset of 0 twice in a row
     * means the pager has come to rest.
     */
    private float lastPositionOffset;
    private float lastSelectedPage;

    final CarouselFigureViewPager pager;

    CarouselPageChangeListener(final CarouselFigureViewPager pager) {
        this.pager = pager;
        this.lastPositionOffset = -1.0f;
        this.lastSelectedPage = -1.0f;
    }

    @Override
    public final void onPageSelected(int position) {
        position = pager.toRealPosition(position);
        if (lastSelectedPage == position) {
            return;
        }
        lastSelectedPage = position;
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.looping) {
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 3) {
                int loopPosition = pager.toLoopPosition(position);
                // resting on a boundary copy: jump to its counterpart without animation
                if (positionOffset == 0.0F && lastPositionOffset == 0.0F && (position == 0 || position == pager
                        .getAdapter().getCount() - 1)) {
                    // The jump is posted rather than run inline, so it happens after this scroll
                    // callback returns.
                    pager.post(new PageSwitchTask(this, loopPosition));
                }
            }
        }
        this.lastPositionOffset = positionOffset;
        position = pager.toRealPosition(position);
        if (pager.pageChangeListener != null) {
            // Scrolling out of the last real page is reported as a snap: past half the offset it
            // reports real page 0 at offset 0, otherwise the last page at offset 0.
            if (pager.getAdapter() != null && position != pager.getRealCount() - 1) {
                pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset > 0.5D) {
                pager.pageChangeListener.onPageScrolled(0, 0.0F, 0);
            } else {
                pager.pageChangeListener.onPageScrolled(position, 0.0F, 0);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pager.getAdapter() != null) {
            if (pager.looping) {
                if (pager.getAdapter().getCount() > 3) {
                    int position = pager.getCurrentItem();
                    // State 0 is idle: once scrolling settles on a boundary page, that page is
                    // swapped for its loop position without animation.
                    if (state == 0 && (position == 0 || position == pager.getAdapter().getCount() - 1)) {
                        position = pager.toLoopPosition(position);
                        pager.setCurrentItem(position, false);
                    }
                }
            }
        }
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
