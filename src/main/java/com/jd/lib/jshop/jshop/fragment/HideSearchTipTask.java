/*
 * Hides the fragment's error/tip layout; the search-result listener posts it only while that
 * layout is visible.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

final class HideSearchTipTask implements Runnable {
    final SearchResultListener listener;
    HideSearchTipTask(SearchResultListener listener) { this.listener = listener; }

    @Override
    public final void run() {
        listener.fragment.errorLayout.setVisibility(View.GONE);
    }
}
