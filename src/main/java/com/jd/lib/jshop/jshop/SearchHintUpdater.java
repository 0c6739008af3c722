/*
 * Sets the activity's search box hint from getSearchHint. When that returns null or empty, the
 * default autocomplete hint string is used instead, and nothing happens if the search box does not
 * exist.
 */
package com.jd.lib.jshop.jshop;

import android.text.TextUtils;

import com.jd.lib.jshop.R;

final class SearchHintUpdater implements Runnable {
    final JShopBaseMainActivity activity;

    @Override
    public void run() {
        if (activity.searchBox != null) {
            String hint = activity.getSearchHint();
            if (!TextUtils.isEmpty(hint)) {
                activity.searchBox.setHint(hint);
            } else {
                activity.searchBox.setHint(activity.getResources().getText(R.string.jshop_autoCompleteHint));
            }
        }
    }

    SearchHintUpdater(JShopBaseMainActivity activity) {
        this.activity = activity;
    }
}
