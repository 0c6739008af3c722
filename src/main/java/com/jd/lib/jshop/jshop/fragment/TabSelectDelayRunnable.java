/*
 * Switches the tabs fragment's view pager to the stored position without animation. It reaches the
 * pager through the outer TabSelectRunnable that posts it.
 */
package com.jd.lib.jshop.jshop.fragment;

final class TabSelectDelayRunnable implements Runnable {
    final TabSelectRunnable outer;
    final int position;

    TabSelectDelayRunnable(TabSelectRunnable outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        outer.fragment.viewPager.setCurrentItem(position, false);
    }
}
