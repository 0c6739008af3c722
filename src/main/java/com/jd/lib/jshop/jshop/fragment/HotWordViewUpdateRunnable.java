/*
 * Switches the hot-word screen between two states based on whether the fragment's keyWord is
 * empty: the list of matching words, or the hot-word panel.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

final class HotWordViewUpdateRunnable implements Runnable {
    final JshopHotWordFragment fragment;

    HotWordViewUpdateRunnable(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // With a keyword, the hot-word panel is hidden, the word list and clear button are shown,
        // and the search button is made clickable.
        if (!TextUtils.isEmpty(fragment.keyWord)) {
            fragment.views.hotWordLayout.setVisibility(View.GONE);
            fragment.views.wordList.setVisibility(View.VISIBLE);
            fragment.views.cleanButton.setVisibility(View.VISIBLE);
            fragment.views.searchButton.setClickable(true);
            fragment.views.cleanButton.setVisibility(View.VISIBLE);
        } else {
            // The panel is only ever shown here, never hidden, and only when a hot-word result
            // with items exists.
            if (fragment.hotWordResult != null && fragment.hotWordResult.hasItems()) {
                fragment.views.hotWordLayout.setVisibility(View.VISIBLE);
            }
            fragment.views.cleanButton.setVisibility(View.GONE);
            fragment.views.wordList.setVisibility(View.GONE);
            // The search button is made clickable only when a hot hint is set; otherwise its
            // clickable state stays as it was.
            if (!TextUtils.isEmpty(fragment.hotHint)) {
                fragment.views.searchInput.setHint(fragment.hotHint);
                fragment.views.searchButton.setClickable(true);
            }
        }
    }
}
