/*
 * Runnable posted by CarouselPageChangeListener that moves the pager to a stored position without
 * animation, once the current scroll callback finishes.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

final class PageSwitchTask implements Runnable {

    final CarouselPageChangeListener listener;

    final int position;

    PageSwitchTask(final CarouselPageChangeListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        listener.pager.setCurrentItem(position, false);
    }
}
