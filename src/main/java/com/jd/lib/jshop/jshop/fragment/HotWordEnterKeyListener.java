/*
 * Enter-key handler for the hot-word search box. It records a search tracking event and then
 * starts the same search the search button does.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HotWordEnterKeyListener implements View.OnKeyListener {
    final JshopHotWordFragment fragment;

    HotWordEnterKeyListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean bHandled = false;
        // Only ACTION_UP is handled, so one Enter press searches once even though a down and an up
        // event both arrive.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            Log.d("JshopHotWordFragment", "autoCompleteTextView KeyEvent.KEYCODE_ENTER");
            String shopKeyWord = fragment.keyWord;
            // If nothing is typed, the tracked keyword falls back to the hint and then to the
            // literal "null".
            if (TextUtils.isEmpty(shopKeyWord)) {
                if (!TextUtils.isEmpty(fragment.hotHint)) {
                    shopKeyWord = fragment.hotHint;
                } else {
                    shopKeyWord = "null";
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(shopKeyWord);
            sb.append("_");
            // The ternary types as Integer, so a hintType of -1 appends "0" and then "null".
            // Example: nothing typed, hotHint "shoes", hint text "x" gives "shoes_0_null_shoes_x".
            sb.append(fragment.hintType == -1 ? 0 : 1);
            sb.append("_");
            sb.append(fragment.hintType == -1 ? null : fragment.hintType);
            sb.append("_");
            sb.append(fragment.hotHint);
            sb.append("_");
            sb.append(fragment.getHotWordText());
            String eventParam = sb.toString();
            JDMtaUtils.sendCommonData(fragment.getActivity(), "Shop_SearchMain_SearchButton", eventParam, "",
                    fragment.getActivity(), fragment.shopId, PDHelper.getPDClassName(), "",
                    "Shop_SearchMain", fragment.shopId);
            // When nothing is typed but a hint exists, the hint itself is searched; otherwise
            // doSearch gets an empty override.
            if (TextUtils.isEmpty(fragment.keyWord) && !TextUtils.isEmpty(fragment.hotHint)) {
                fragment.doSearch(-1, true, fragment.hotHint);
            } else {
                fragment.doSearch(-1, false, "");
            }
            bHandled = true;
        }
        // True only for Enter up; every other key is left to other handlers.
        return bHandled;
    }
}
