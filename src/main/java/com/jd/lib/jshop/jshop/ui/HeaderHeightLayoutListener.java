/*
 * Records the height of the XListView's header content after a layout pass, then unregisters
 * itself so the measurement is taken once.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.ViewTreeObserver;

final class HeaderHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    HeaderHeightLayoutListener(XListView listView) {
        this.listView = listView;
    }

    final XListView listView;

    @Override
    public final void onGlobalLayout() {
        listView.headerContentHeight = listView.headerContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
