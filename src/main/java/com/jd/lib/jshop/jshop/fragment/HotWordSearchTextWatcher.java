/*
 * Keeps the fragment's keyword in step with the search box as the user types.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class HotWordSearchTextWatcher implements TextWatcher {
    final JshopHotWordFragment fragment;

    HotWordSearchTextWatcher(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // keyWord is set before the two calls below, so both read the new text.
        fragment.keyWord = text;
        fragment.onSearchTextChanged();
        fragment.notifyViewReady();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
