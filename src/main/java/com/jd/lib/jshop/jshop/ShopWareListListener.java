/*
 * Turns a suggestion reply for the typed keyword into a drop-down list for the search input. Ware
 * entries and shop entries are parsed separately, with 0 and 1 as the second argument. Shop
 * entries with a positive tip number are given the keyword and placed ahead of the wares. The
 * merged list becomes the adapter of the activity's search input, through a Runnable posted on the
 * activity.
 */
package com.jd.lib.jshop.jshop;

import android.widget.ArrayAdapter;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.SearchHint;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

final class ShopWareListListener implements HttpGroup.OnAllListener {


    final SearchTextWatcher owner;
    final CharSequence keyword;

    ShopWareListListener(SearchTextWatcher owner, CharSequence keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        JDJSONObject obj = httpResponse.getFastJsonObject();
        JDJSONArray shopList = obj.optJSONArray("shopList");
        JDJSONArray wareList = obj.optJSONArray("wareList");
        // Returns early only when both arrays are present and empty. If either is missing, the
        // code continues and parseList receives null for it.
        if (shopList != null && shopList.size() <= 0 && wareList != null && wareList.size() <= 0) {
            return;
        }
        ArrayList<SearchHint> warehints = SearchHint.parseList(wareList, 0);
        ArrayList<SearchHint> shophints = SearchHint.parseList(shopList, 1);
        if (shophints != null) {
            // Walking the shop hints backwards and inserting each at index 0 keeps their original
            // order. For shops A and B, B goes in first and then A, giving A, B, then the wares.
            int index = shophints.size() - 1;
            for (; index >= 0; index--) {
                SearchHint hint = shophints.get(index);
                if (hint.getTipNumber() > 0) {
                    hint.setSearchWord(keyword.toString());
                    // The ware list can be null here, so it is created on demand when the first
                    // shop hint is inserted.
                    if (warehints == null)
                        warehints = new ArrayList<SearchHint>();
                    warehints.add(0, hint);
                }
            }
        }
        if (warehints != null) {
            // The input's drop-down shows the merged hints; message 110 opens it.
            final ArrayAdapter<SearchHint> adapter = new ArrayAdapter<SearchHint>(owner.activity,
                    android.R.layout.simple_dropdown_item_1line, warehints);
            owner.activity.post(new Runnable() {
                @Override
                public void run() {
                    owner.activity.searchInput.setAdapter(adapter);
                    owner.activity.handler.sendEmptyMessage(110);
                }
            });
        }
    }

    @Override
    public final void onError(HttpError error) {
        if (Log.D) {
            Log.d("Temp", "error -->> " + error);
        }
    }

    @Override
    public final void onProgress(int max, int progress) {
        if (Log.D) {
            Log.d("Temp", "max -->> " + max);
        }
        if (Log.D) {
            Log.d("Temp", "progress -->> " + progress);
        }
    }
}
