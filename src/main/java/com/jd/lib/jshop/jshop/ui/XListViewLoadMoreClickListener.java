/*
 * Starts a load on the XListView when its footer is clicked, without checking whether one is
 * already running.
 */
package com.jd.lib.jshop.jshop.ui;

import android.view.View;

final class XListViewLoadMoreClickListener implements View.OnClickListener {
    XListViewLoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    final XListView listView;

    @Override
    public final void onClick(View v) {
        listView.startLoadMore();
    }
}
