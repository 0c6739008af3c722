/*
 * Loads the shop home's bottom product list through PagedFloorLoader and, from each response,
 * stores the search mid-point's pvid, mtest and log id on the fragment. Those values are handed to
 * the floor loader's adapter and written into the fragment's request params, so later requests
 * built from those params carry them. Whether a request ends or fails, the fragment's
 * removeEmptyFloor is called if the floor loader holds no floor items.
 */
package com.jd.lib.jshop.template;

import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshop.template.react.ShopReactInstance;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeFloorLoader extends PagedFloorLoader {
    final JShopHomeFloorsFragment fragment;

    HomeFloorLoader(JShopHomeFloorsFragment fragment, IMyActivity activity, HttpGroup aHttpGroup, AdapterView listView, View loadMoreView, JSONObject params, boolean onePage, ShopReactInstance reactInstance) {
        super(activity, aHttpGroup, listView, loadMoreView, params, onePage, reactInstance);

        this.fragment = fragment;
    }

    @Override
    protected final ArrayList<?> parseResponse(HttpResponse response) {
        // Returns null when the body or its "result" object is missing; otherwise returns the
        // products parsed from "wareInfo", whether or not a search mid-point was present.
        JDJSONObject result = response.getFastJsonObject();
        if (result == null) {
            return null;
        }

        JDJSONObject jdjsonObject = result.optJSONObject("result");
        if (jdjsonObject == null) {
            return null;
        }

        // extract search mid-point info
        JDJSONObject searchMidPoint = jdjsonObject.getJSONObject("searchMidPoint");
        if (searchMidPoint != null) {
            // pvid and mtest are overwritten on every response that has searchMidPoint. logId keeps
            // its previous value when "logid" is absent.
            fragment.pvid = searchMidPoint.getString("pvid");
            fragment.mtest = searchMidPoint.getString("mtest");
            if (searchMidPoint.containsKey("logid")) {
                fragment.logId = searchMidPoint.getString("logid");
            }
            // The adapter's log id, mtest and sort type come from fragment fields, so they reflect
            // the values just stored.
            if (fragment.floorLoader != null) {
                fragment.floorLoader.setAdapterLogId(fragment.logId);
                fragment.floorLoader.setAdapterMtest(fragment.mtest);
                fragment.floorLoader.setAdapterSortType(fragment.sortType);
            }
            // requestParams is the object FloorLayoutRunnable passes to getWareInfoList, so the
            // stored pvid and mtest go out with later loads. A JSONException is only printed, and
            // the product list is still returned.
            try {
                fragment.requestParams.put("pvid", fragment.pvid);
                fragment.requestParams.put("mtest", fragment.mtest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // return product list to PagedFloorLoader
        return JshopProduct.toShopProductList(jdjsonObject.optJSONArray("wareInfo"), 1);
    }

    public final void onDestroy() {
    }

    @Override
    public final void onError(HttpError error) {
        // The base loader handles the failure first; the emptiness check then runs on whatever
        // items the floor loader holds.
        super.onError(error);
        if (fragment.floorLoader != null) {
            List<JshopFloorItem> items = fragment.floorLoader.getItems();
            if (items == null || items.isEmpty()) {
                JShopHomeFloorsFragment.removeEmptyFloor(fragment);
            }
        }
    }

    @Override
    public final void onEnd(HttpResponse response) {
        // The same check as in onError, run after every completed response. A null item list
        // counts as empty.
        super.onEnd(response);
        if (fragment.floorLoader != null) {
            List<JshopFloorItem> items = fragment.floorLoader.getItems();
            if (items == null || items.isEmpty()) {
                JShopHomeFloorsFragment.removeEmptyFloor(fragment);
            }
        }
    }
}
