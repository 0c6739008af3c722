/*
 * Posted by BigProPageLoader.showError. It hides the list and shows the network error view only
 * while pageIndex is 1 or less; errors on later pages change nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class ShowErrorTask implements Runnable {
    final BigProPageLoader owner;

    ShowErrorTask(BigProPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.pageIndex <= 1) {
            owner.fragment.listView.setVisibility(View.GONE);
            owner.fragment.nestedScrollView.setVisibility(View.VISIBLE);
            owner.fragment.showNetErrorView();
        }
    }
}
