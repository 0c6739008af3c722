/*
 * Handles taps on a dropdown word in the hot-word search. It sends a "Shop_SearchMain_DropWords"
 * tracking event and then searches with that word's index.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HotWordItemClickHandler implements JshopHotWordFragment.OnWordClickListener {
    final JshopHotWordFragment fragment;

    HotWordItemClickHandler(JshopHotWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int index) {
        // A null or empty word list, or an index at or past its size, makes the tap do nothing.
        if (fragment.words != null && fragment.words.size() > 0) {
            if (index < fragment.words.size()) {
                StringBuilder sb = new StringBuilder();
                // The event parameter is keyword_word_index_dataVersion. Example: typed "tea",
                // word "green tea" at index 2 and version "v1" give "tea_green tea_2_v1".
                sb.append(fragment.keyWord).append("_").append(fragment.words.get(index));
                sb.append("_").append(index).append("_").append(fragment.dataVersion);
                String eventParam = sb.toString();
                JDMtaUtils.sendCommonData(fragment.getActivity(), "Shop_SearchMain_DropWords", eventParam, "",
                        fragment.getActivity(), fragment.shopId, PDHelper.getPDClassName(), "",
                        "Shop_SearchMain", fragment.shopId);
                // The index tells doSearch which word to use, and false with an empty string means
                // no hint override.
                fragment.doSearch(index, false, "");
            }
        }
    }
}
