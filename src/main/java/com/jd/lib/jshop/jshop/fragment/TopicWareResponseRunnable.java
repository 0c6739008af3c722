/*
 * Posted task that turns a topic-ware response into the grid's product list and sets the title.
 * Types new and promo read grouped wares from result.result, hot reads a flat top-level result
 * array, and any other type replaces productArray with wareList. The adapter is then created or
 * refreshed and given shopId as its page tag and the type as its mode. Last, the title, title bar
 * and rule tag are set from the top-level JSON.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JshopTopicWareActivity;
import com.jd.lib.jshop.jshop.TopicGridAdapter;

final class TopicWareResponseRunnable implements Runnable {
    final TopicWareRequestListener requestListener;
    final JDJSONObject response;

    TopicWareResponseRunnable(TopicWareRequestListener requestListener, JDJSONObject response) {
        this.requestListener = requestListener;
        this.response = response;
    }

    @Override
    public final void run() {
        JDJSONArray result;
        // topicName at this point is the value TopicWareRequestListener chose from topicType; the
        // response's name replaces it further down.
        if (requestListener.fragment.topicType.equals("new") || requestListener.fragment.topicType.equals("promo")) {
            if (requestListener.fragment.topicName != null && !requestListener.fragment.topicName.equals("")) {
                if (requestListener.fragment.activity instanceof JshopTopicWareActivity) {
                    ((JshopTopicWareActivity) requestListener.fragment.activity).setTitle(requestListener.fragment.topicName);
                }
            }
            try {
                // If the inner result object or array is missing, an exception is thrown and
                // caught below. Rows added before the failure stay in productArray, and the
                // adapter step still runs.
                JDJSONArray array = response.optJSONObject("result").getJSONArray("result");
                // Groups are appended to productArray, not written over it, so each response adds
                // to the list that is already there.
                for (int i = 0; i < array.size(); i++) {

                    if (requestListener.fragment.topicType.equals("new")) {
                        String name = array.getJSONObject(i).optString("title");

                        // A titled group gets a header row and an empty filler row
                        if (!TextUtils.isEmpty(name)) {
                            // Header row: wareName carries the group title, wareId -1 marks it,
                            // and every other field is an empty string.
                            JDJSONObject bo = new JDJSONObject();
                            bo.put("wareName", name);
                            bo.put("winsdate", "");
                            bo.put("promotion", "");
                            bo.put("imgPath", "");
                            bo.put("mPrice", "");
                            bo.put("jdPrice", "");
                            bo.put("jdPrice", "");
                            bo.put("wareId", "-1");
                            requestListener.fragment.productArray.add(bo);

                            // Filler row marked with wareId -2. Together with the header it adds
                            // two entries, so the running item count stays even.
                            JDJSONObject bo2 = new JDJSONObject();
                            bo2.put("wareName", "empty");
                            bo2.put("winsdate", "");
                            bo2.put("promotion", "");
                            bo2.put("imgPath", "");
                            bo2.put("mPrice", "");
                            bo2.put("jdPrice", "");
                            bo2.put("jdPrice", "");
                            bo2.put("wareId", "-2");
                            requestListener.fragment.productArray.add(bo2);
                        }
                    }

                    // A missing wareList ends the loop through the catch below, and the remaining
                    // groups are skipped.
                    JDJSONArray jsonArray = array.getJSONObject(i).getJSONArray("wareList");
                    for (int k = 0; k < jsonArray.size(); k++) {
                        requestListener.fragment.productArray.add(jsonArray.get(k));
                    }
                    // Pads an odd-sized group so the next group starts on a new row
                    if (requestListener.fragment.topicType.equals("new")) {
                        // Example: a group of 3 wares gets one end row with wareId -3, making 4
                        // entries; a group of 4 gets no end row.
                        if (jsonArray.size() % 2 != 0) {
                            JDJSONObject bo = new JDJSONObject();
                            bo.put("wareName", "end");
                            bo.put("winsdate", "");
                            bo.put("promotion", "");
                            bo.put("imgPath", "");
                            bo.put("mPrice", "");
                            bo.put("jdPrice", "");
                            bo.put("jdPrice", "");
                            bo.put("wareId", "-3");
                            requestListener.fragment.productArray.add(bo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The adapter is built once over productArray and afterwards only notified. This works
            // because items are appended to that same list object.
            if (requestListener.fragment.gridAdapter == null) {
                requestListener.fragment.gridAdapter = new TopicGridAdapter(requestListener.fragment.activity, requestListener.fragment.productArray, requestListener.fragment.scrollListener);
                requestListener.fragment.gridView.setAdapter(requestListener.fragment.gridAdapter);
            } else {
                requestListener.fragment.gridAdapter.notifyDataSetChanged();
            }

            // An empty grid posts the loading state with true, the same call the request listener
            // makes on error.
            if (requestListener.fragment.gridAdapter.getCount() == 0) {
                requestListener.fragment.postSetLoading(true);
            } else {
                requestListener.fragment.postSetLoading(false);
            }
        } else if (requestListener.fragment.topicType.equals("hot")) {
            try {
                // hot reads result from the top level, not nested as for new and promo. If the
                // array is missing, an exception is caught and adapter setup is skipped.
                result = response.getJSONArray("result");
                // For hot, topicName is applied as the title before the response's name overrides
                // it later.
                if (!TextUtils.isEmpty(requestListener.fragment.topicName)) {
                    if (requestListener.fragment.activity instanceof JshopTopicWareActivity) {
                        ((JshopTopicWareActivity) requestListener.fragment.activity).setTitle(requestListener.fragment.topicName);
                    }
                }
                for (int i = 0; i < result.size(); i++) {
                    requestListener.fragment.productArray.add(result.get(i));
                }

                if (requestListener.fragment.gridAdapter == null) {
                    requestListener.fragment.gridAdapter = new TopicGridAdapter(requestListener.fragment.activity, requestListener.fragment.productArray, requestListener.fragment.scrollListener);
                    requestListener.fragment.gridView.setAdapter(requestListener.fragment.gridAdapter);
                } else {
                    requestListener.fragment.gridAdapter.notifyDataSetChanged();
                }

                if (requestListener.fragment.gridAdapter.getCount() == 0) {
                    requestListener.fragment.postSetLoading(true);
                } else {
                    requestListener.fragment.postSetLoading(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Other types replace productArray with wareList rather than appending to it.
                result = response.optJSONArray("wareList");
                requestListener.fragment.productArray = result;
                // A new list needs a new adapter: the old one still holds the previous list.
                requestListener.fragment.gridAdapter = new TopicGridAdapter(requestListener.fragment.activity, result, requestListener.fragment.scrollListener);
                requestListener.fragment.gridView.setAdapter(requestListener.fragment.gridAdapter);

                if (requestListener.fragment.gridAdapter.getCount() == 0) {
                    // These types show emptiness through the tip view rather than through the
                    // loading state.
                    requestListener.fragment.postSetTipVisible(true);
                } else {
                    requestListener.fragment.postSetTipVisible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // gridAdapter is null only if no branch built one, for example when hot parsing failed on
        // a first load.
        if (requestListener.fragment.gridAdapter != null) {
            requestListener.fragment.gridAdapter.setPageTag(requestListener.fragment.shopId);
            requestListener.fragment.gridAdapter.setMode(requestListener.fragment.topicType);
        }
        // The response's name overrides the topicName chosen earlier. An empty or literal "null"
        // name keeps the title set before, except for type more, which gets the default
        // product-list title.
        requestListener.fragment.topicName = response.optString("name");
        if (TextUtils.isEmpty(requestListener.fragment.topicName) || "null".equals(requestListener.fragment.topicName)) {
            if (requestListener.fragment.topicType.equals("more")) {
                if (requestListener.fragment.activity instanceof JshopTopicWareActivity) {
                    ((JshopTopicWareActivity) requestListener.fragment.activity).setTitle(requestListener.fragment.activity.getResources().getString(R.string.jshop_product_list_title));
                }
            }
        } else {
            if (requestListener.fragment.activity instanceof JshopTopicWareActivity) {
                ((JshopTopicWareActivity) requestListener.fragment.activity).setTitle(requestListener.fragment.topicName);
            }

        }
        try {
            // The title bar is shown only when hasRules is true. Any exception from reading it is
            // only printed.
            boolean hasPermission = response.getBoolean("hasRules");
            if (hasPermission) {
                if (requestListener.fragment.activity instanceof JshopTopicWareActivity) {
                    ((JshopTopicWareActivity) requestListener.fragment.activity).showTitleBar();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // ruleDetail is stored as the fragment's tag. If reading it fails, the previous tag is
            // kept.
            requestListener.fragment.tag = response.getString("ruleDetail");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
