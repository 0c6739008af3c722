/*
 * Handler that maps three message codes to search-screen actions. Code 110 shows the tip list, 111
 * resets the tip list and then shows the history list, and 112 asks the input method manager to
 * show the soft keyboard for the search input. Other codes are ignored.
 */
package com.jd.lib.jshop.jshop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.corelib.utils.Log;

final class SearchHandler extends Handler {

    final JshopSearchActivity activity;

    SearchHandler(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 110:
                activity.showTipList();
                break;
            case 111:
                activity.resetTipList();
                activity.showHistoryList();
                break;
            case 112:
                if (Log.D)
                    Log.d("SearchActivity", "toggle keyboard");

                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.searchInput, 0);

                break;
        }
    }
}
