/*
 * Touch listener that moves focus to the search input on any touch. It returns false, so the
 * touched view still handles the event itself.
 */
package com.jd.lib.jshop.jshop;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {

    final JshopSearchActivity activity;

    SearchTouchListener(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.searchInput.requestFocus();
        return false;
    }
}
