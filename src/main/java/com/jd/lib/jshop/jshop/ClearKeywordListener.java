package com.jd.lib.jshop.jshop;

import android.view.View;

/**
 * Clears the search input and hides the clear button.
 */
final class ClearKeywordListener implements View.OnClickListener {

    final SearchTextWatcher parent;

    ClearKeywordListener(SearchTextWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Null text reaches SearchTextWatcher as an empty change, which also hides the button and
        // restores the history view.
        parent.activity.searchInput.setText(null);
        parent.activity.cleanButton.setVisibility(View.GONE);
    }
}
