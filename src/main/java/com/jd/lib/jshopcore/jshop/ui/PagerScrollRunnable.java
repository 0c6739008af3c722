package com.jd.lib.jshopcore.jshop.ui;

/**
 * Runnable that updates scroll position and finishes scrolling.
 */
final class PagerScrollRunnable implements Runnable {
    final MyViewPager pager;

    PagerScrollRunnable(MyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // updateScroll runs before finishScroll, both on the same pager.
        MyViewPager.updateScroll(pager);
        pager.finishScroll();
    }
}
