/*
 * Runnable that sets the activity's skipResume flag and places the cursor after the last character
 * of the search input.
 */
package com.jd.lib.jshop.jshop;

import android.text.Editable;
import android.text.Selection;

/**
 * Moves the cursor to the end of the search input.
 */
final class SearchFocusRunnable implements Runnable {

    final JshopSearchActivity activity;

    SearchFocusRunnable(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // While skipResume is true, SearchTextWatcher sends no tip request for text changes.
        activity.skipResume = true;
        Editable editable = activity.searchInput.getText();
        Selection.setSelection(editable, editable.length());
    }
}
