/*
 * Runnable that installs a fresh CarouselPagerAdapter on the carousel's pager, then selects an
 * item and starts auto-scrolling, in that order.
 */
package com.jd.lib.jshopcore.mall.utils.ui.view;

/**
 * 初始化轮播图设置
 */
final class AdapterSetupTask implements Runnable {

    final CarouselFigureView view;
    final CarouselPagerAdapter.CarouselDataSource items;

    AdapterSetupTask(final CarouselFigureView view, final CarouselPagerAdapter.CarouselDataSource items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public final void run() {
        view.viewPager.setAdapter(new CarouselPagerAdapter(view.context,
                view.looping, items));
        // The selection uses the real count, which is read only after the new adapter is set.
        view.selectItem(view.viewPager.getRealCount());
        view.startAutoScroll();
    }
}
