/*
 * Posted from onDataUpdated. It puts the last header row at the top, 32 dp down, then sets
 * autoScrolled so the jump is not scheduled again.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.sdk.utils.DPIUtil;

final class ScrollToHeaderRunnable implements Runnable {
    final CategoryListLoader loader;

    ScrollToHeaderRunnable(CategoryListLoader categoryListLoader) {
        this.loader = categoryListLoader;
    }

    @Override
    public void run() {
        this.loader.fragment.productList.setSelectionFromTop(this.loader.fragment.productList.getHeaderViewsCount() - 1, DPIUtil.dip2px(32.0f));
        this.loader.autoScrolled = true;
    }
}
