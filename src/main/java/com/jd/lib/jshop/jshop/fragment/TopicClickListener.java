/*
 * Handles a click on a topic entry: it reports the ShopIndependentDynamicState_Topic event with
 * the webactivity tag, then opens the comment page for the entry's floor with both flags false.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicClickListener implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final FloorEntity product;

    TopicClickListener(DynamicItemAdapter adp, FloorEntity floorEntity) {
        this.adp = adp;
        this.product = floorEntity;
    }

    @Override
    public final void onClick(View view) {
        // The event value is floorId_floorType_tag: floor 9 of type 11 gives "9_11_" followed by
        // the tag PriceUtils returns for type 11 and the entry's subType.
        JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_Topic", product.floorId + "_" + product.floorType + "_" + PriceUtils.getMtaTag(String.valueOf(product.floorType), product.subType), "", adp.loader.fragment.activity, adp.loader.fragment.getMtaPageParam(), "webactivity", "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
        PriceUtils.openCommentPage(adp.loader.fragment.activity, adp.loader.fragment.shopTitle, adp.loader.fragment.shopId, adp.loader.fragment.argVenderId, product.floorType + "", "", product.floorId + "", false, false);
    }
}
