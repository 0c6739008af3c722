/*
 * Posted by BigProPageLoader when the first page is empty. It hides the list and shows the empty
 * view inside the fragment's scroll view.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class EmptyResultTask implements Runnable {
    final BigProPageLoader owner;

    EmptyResultTask(BigProPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.listView.setVisibility(View.GONE);
        owner.fragment.nestedScrollView.setVisibility(View.VISIBLE);
        owner.fragment.showEmptyView();
    }
}
