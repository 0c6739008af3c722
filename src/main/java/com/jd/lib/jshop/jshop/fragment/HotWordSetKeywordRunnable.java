/*
 * Posted task that puts a given keyword into the search box, moves the cursor to its end and
 * focuses the input.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;

final class HotWordSetKeywordRunnable implements Runnable {
    final JshopHotWordFragment fragment;
    final String keyword;

    HotWordSetKeywordRunnable(JshopHotWordFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // An empty keyword or missing views leave keyWord and the input text unchanged.
        if (!TextUtils.isEmpty(keyword) && fragment.views != null && fragment.views.searchInput != null) {
            fragment.keyWord = keyword;
            fragment.views.searchInput.setText(fragment.keyWord);
            fragment.views.searchInput.setSelection(fragment.keyWord.length());
        }
        // Focus is requested even when no keyword was set. A null views or input ends here in an
        // exception that is caught and printed.
        try {
            fragment.views.searchInput.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
