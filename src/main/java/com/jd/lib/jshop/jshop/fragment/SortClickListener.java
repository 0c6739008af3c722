/*
 * Handles taps in the sort popup. It records the tapped id, applies comment or new-product sorting
 * to the shared request parameters, and closes the popup.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class SortClickListener implements View.OnClickListener {
    final JshopProductListFrament fragment;

    SortClickListener(JshopProductListFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JSONObject params = fragment.requestParams;
        if (Log.D) {
            Log.d("JshopProductListFrament", "befor-order:params:" + params.toString());
        }
        // currentSortId is recorded for every tapped id, even ones that change no sort.
        fragment.currentSortId = view.getId();
        // Both sorts first move the page indicator back to page 1 in its front scene, then set
        // filterMode: 0 for comments and 5 for new products.
        if (view.getId() == R.id.layout_jshop_sort_by_comment) {
            fragment.resetPageNumSwitch();
            fragment.pageNumSwitch.setTopValue(1);
            fragment.pageNumSwitch.changeToFrontScenes();
            fragment.selectCommentSort(params);
            fragment.filterMode = 0;
        } else {
            if (view.getId() == R.id.layout_jshop_sort_by_new_product) {
                fragment.resetPageNumSwitch();
                fragment.pageNumSwitch.setTopValue(1);
                fragment.pageNumSwitch.changeToFrontScenes();
                fragment.selectNewProductSort(params);
                fragment.filterMode = 5;
            }
        }
        // The popup closes for every tap, including ids that match neither sort.
        fragment.sortPopupWindow.dismiss();
    }
}
