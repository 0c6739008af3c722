/*
 * Handles a click on a feed entry's comment control: it reports a tracking event, then opens the
 * comment page for that entry's floor.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentClickListener implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final FloorEntity product;

    CommentClickListener(DynamicItemAdapter adp, FloorEntity floorEntity) {
        this.adp = adp;
        this.product = floorEntity;
    }

    @Override
    public final void onClick(View view) {
        // Reports the ShopIndependentDynamicState_Comment event, with the activity as context and
        // page object and the fragment's shop id as the last argument.
        JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_Comment", "", "", adp.loader.fragment.activity, "", "", "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
        // Unlike the other openers in this package, this one passes true as the first boolean
        // flag; floor type and id go in as strings.
        PriceUtils.openCommentPage(adp.loader.fragment.activity, adp.loader.fragment.shopTitle, adp.loader.fragment.shopId, adp.loader.fragment.argVenderId, product.floorType + "", "", product.floorId + "", true, false);
    }
}
