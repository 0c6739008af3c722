/*
 * Click listener that refreshes the search screen's history visibility. It acts only once the
 * activity reports its history as loaded, and earlier clicks are ignored.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener {

    final JshopSearchActivity activity;

    SearchClickListener2(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.historyLoaded){
            activity.updateHistoryVisibility();
        }
    }

}
