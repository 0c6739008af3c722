/*
 * On finger lift over the search box, sends a search-box analytics event and passes the box's
 * current text to the activity callback, if one is set. It returns false for every event, so the
 * view's own touch handling still runs.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchBoxTouchListener implements View.OnTouchListener {
    final JshopProductListFrament fragment;

    SearchBoxTouchListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP triggers the work; down, move and cancel events pass straight through.
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            //埋点
            String searchBoxMTA = fragment.getMtaPageParam();

            JDMtaUtils.sendCommonData(fragment.getActivity(), "Shop_SearchMain_SearchBox", "", "", fragment.getActivity(), searchBoxMTA, PDHelper.getPDClassName(), "", "Shop_SearchMain", fragment.getMtaPageParam());
            String keyword = fragment.searchEdit.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
            // Without a callback, the event is still sent but the keyword goes nowhere.
            if (fragment.activityCallback != null) {
                fragment.activityCallback.onKeywordSelected(keyword);
            }
        }

        return false;
    }
}
