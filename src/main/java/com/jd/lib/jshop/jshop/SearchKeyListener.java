/*
 * Runs a shop keyword search with the search view's current text when Enter is released.
 */
package com.jd.lib.jshop.jshop;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

final class SearchKeyListener implements View.OnKeyListener {
    SearchKeyListener(JShopBaseMainActivity activity, AutoCompleteTextView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    final JShopBaseMainActivity activity;
    final AutoCompleteTextView searchView;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    activity.searchKeyword(searchView.getText().toString());
                }
                // Both the press and the release of Enter are consumed, so the view never handles
                // Enter itself, but only the release searches; other keys return false and reach
                // the view.
                return true;
            default:
                return false;
        }
    }
}
