/*
 * Handles the sign-up control of a feed entry. For floor type 11 it reports a Topic event and
 * hands SignUpLoginRunnable to the login helper; clicks on any other type do nothing.
 */
package com.jd.lib.jshop.jshop.fragment;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SignUpClickListener implements View.OnClickListener {

    final DynamicItemAdapter adp;
    final FloorEntity product;

    SignUpClickListener(DynamicItemAdapter adp, FloorEntity floorEntity) {
        this.adp = adp;
        this.product = floorEntity;
    }

    @Override
    public final void onClick(View view) {
        // The type check means clicks on other floor types send no event and open no page.
        if (11L == product.floorType) {
            JDMtaUtils.sendCommonData(adp.loader.fragment.activity, "ShopIndependentDynamicState_Topic", product.floorId + "_" + product.floorType + "_" + PriceUtils.getMtaTag(String.valueOf(product.floorType), product.subType), "", adp.loader.fragment.activity, adp.loader.fragment.getMtaPageParam(), "webactivity", "", "MyFollow_ShopIndependentDynamicState", adp.loader.fragment.shopId);
            // The sign-up page is opened by the runnable run through the login helper, not
            // directly from here.
            LoginUserHelper.getInstance().executeLoginRunnable(adp.loader.fragment.activity, new SignUpLoginRunnable(this));
        }
    }
}
