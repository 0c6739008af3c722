/*
 * Handles clicks on topic grid cells. The marker ids "-1", "-2" and "-3" do nothing. A numeric
 * wareId opens the product detail with its image, name, price and the fragment's sourceEntity,
 * while a non-numeric id is only logged. The tracking event is sent for any non-marker id, even an
 * empty or unparsable one, whenever the fragment has a productIdKey.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jshop.jshop.JshopTopicWareItem;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicWareClickListener implements View.OnClickListener {
    final JshopTopicWareItem item;
    final TopicWareAdapter adapter;

    TopicWareClickListener(final TopicWareAdapter adapter, final JshopTopicWareItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        // Title, spacer and padding rows are not clickable
        if (!this.item.wareId.equals("-1") && !this.item.wareId.equals("-2") && !this.item.wareId.equals("-3")) {
            if (!TextUtils.isEmpty(this.item.wareId)) {
                try {
                    // parseLong throws on text such as "12a" or on values beyond the long range;
                    // the catch below keeps the click from crashing.
                    long wareId = Long.parseLong(this.item.wareId);
                    ProductDetailLauncher.startProductDetailWithPrice(this.adapter.loader.fragment.activity, wareId, this.item.imgPath, this.item.wareName, this.item.jdPrice, this.adapter.loader.fragment.sourceEntity);
                } catch (NumberFormatException e) {
                    Log.e("JShopTopicWareFragment", " startProductDetailActivity , NumberFormatException ");
                }
            }
            if (!TextUtils.isEmpty(this.adapter.loader.fragment.productIdKey))
                JDMtaUtils.sendCommonData(this.adapter.loader.fragment.activity, this.adapter.loader.fragment.productIdKey, this.item.wareId, "", this.adapter.loader.fragment.activity, this.adapter.loader.fragment.getMtaPageParam(), PDHelper.getPDClassName(), "", this.adapter.loader.fragment.trackPageName, this.adapter.loader.fragment.shopId);
        }
    }
}
