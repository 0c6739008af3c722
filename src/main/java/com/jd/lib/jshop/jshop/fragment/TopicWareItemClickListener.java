/*
 * Opens the product detail page for a tapped grid item, taking the ware id, image, name and price
 * from that item's JSON in productArray. A tracking event is sent only when a product-id key is
 * configured.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicWareItemClickListener implements AdapterView.OnItemClickListener {
    final JShopTopicWareFragment fragment;

    TopicWareItemClickListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes productArray directly, so the adapter must list its items in the
            // same order as that array.
            JDJSONObject item = (JDJSONObject) fragment.productArray.get(position);

            // A missing or non-numeric wareId makes parseLong throw NumberFormatException. It is
            // caught below, so the tap opens nothing and sends no tracking event.
            ProductDetailLauncher.startProductDetailWithPrice(fragment.activity,
                    Long.valueOf(Long.parseLong(item.optString("wareId"))),
                    item.optString("imgPath"), item.optString("wareName"), item.optString("jdPrice"),
                    fragment.sourceEntity);
            if (!TextUtils.isEmpty(fragment.productIdKey)) {
                JDMtaUtils.sendCommonData(fragment.activity, fragment.productIdKey, item.getString("wareId"),
                        "", fragment.activity, fragment.shopId, PDHelper.getPDClassName(), "",
                        fragment.trackPageName, fragment.shopId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
