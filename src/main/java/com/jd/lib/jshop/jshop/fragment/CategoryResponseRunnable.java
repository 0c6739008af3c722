/*
 * Parses the category response when the posted task runs. A null response, or one without a
 * "result" object, marks the fragment as having no promotions and shows the empty state. Otherwise
 * the result object supplies the showTabAll text and is passed on as the tab data.
 */
package com.jd.lib.jshop.jshop.fragment;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CategoryResponseRunnable implements Runnable {
    final CategoryRequestListener requestListener;
    final HttpResponse response;

    CategoryResponseRunnable(CategoryRequestListener listener, HttpResponse resp) {
        requestListener = listener;
        response = resp;
    }

    @Override
    public final void run() {
        if (response == null) {
            requestListener.proFragment.hasPromotions = false;
            requestListener.proFragment.showEmptyState();
        } else {
            JDJSONObject jsonObject = response.getFastJsonObject();
            Log.d("JShopProFragment", " promotion category , json  ==  " + jsonObject.toString());
            JDJSONObject tabInfoArr = jsonObject.optJSONObject("result");
            if (tabInfoArr != null) {
                requestListener.proFragment.hasPromotions = true;
                // Stored before handlePromotionTypes runs, so it is already set then;
                // ProCategoryPageListener later appends it to its label analytics data.
                requestListener.proFragment.showTabAllText = tabInfoArr
                        .optString("showTabAll");
                requestListener.proFragment.handlePromotionTypes(tabInfoArr);
            } else {
                requestListener.proFragment.hasPromotions = false;
                requestListener.proFragment.showEmptyState();
            }
        }
    }
}
