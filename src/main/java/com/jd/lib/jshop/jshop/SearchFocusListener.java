package com.jd.lib.jshop.jshop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusListener implements View.OnFocusChangeListener {


    final JshopSearchActivity owner;

    SearchFocusListener(JshopSearchActivity owner) {
        this.owner = owner;
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // A null view has no window token, so the keyboard is left alone.
        if (v == null) {
            return;
        }
        // The soft keyboard follows focus. It is shown when focus is gained and hidden by the
        // view's window token when focus is lost.
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(v, 0);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
