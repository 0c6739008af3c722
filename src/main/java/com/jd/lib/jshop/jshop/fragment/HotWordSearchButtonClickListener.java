/*
 * Search-button handler for the hot-word page. It builds the same tracking string as the Enter-key
 * handler and then searches.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HotWordSearchButtonClickListener implements View.OnClickListener {
    final JshopHotWordFragment fragment;

    HotWordSearchButtonClickListener(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String shopKeyWord = fragment.keyWord;
        // If nothing is typed, the tracked keyword falls back to the hint and then to the literal
        // "null".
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
        // The segment after the keyword is 0 when hintType is -1 and 1 otherwise. The next segment
        // is then "null" or the hint type.
        sb.append(fragment.hintType == -1 ? 0 : 1);
        sb.append("_");
        sb.append(fragment.hintType == -1 ? null : fragment.hintType);
        sb.append("_");
        sb.append(fragment.hotHint);
        sb.append("_");
        // Example: typed "cup", hintType 3, hotHint "mug" and hint text "t" give "cup_1_3_mug_t".
        sb.append(fragment.getHotWordText());
        String eventParam = sb.toString();
        JDMtaUtils.sendCommonData(fragment.getActivity(), "Shop_SearchMain_SearchButton", eventParam, "", fragment
                .getActivity(), fragment.shopId, PDHelper.getPDClassName(), "", "Shop_SearchMain", fragment
                .shopId);
        // With an empty box and a hint present, the hint is searched. Otherwise the typed keyword
        // is searched with no override.
        if (TextUtils.isEmpty(fragment.keyWord) && !TextUtils.isEmpty(fragment.hotHint)) {
            fragment.doSearch(-1, true, fragment.hotHint);
        } else {
            fragment.doSearch(-1, false, "");
        }
    }
}
