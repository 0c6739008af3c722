package com.jd.lib.jshop.jshop;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener2 implements View.OnKeyListener {

    final JshopSearchActivity activity;

    SearchKeyListener2(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter starts a search with the current text on key up only; every Enter event is
        // consumed. Other keys pass through.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.startSearch(activity.searchInput.getText().toString());
            }
            ret = true;
        }

        return ret;
    }
}
