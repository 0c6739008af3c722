/*
 * Click listener for the shop main page's cart entry. It logs a Shopid_CartButton tracking event
 * with the shop id, then opens the cart through the deep-link helper.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCartHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CartClickListener implements View.OnClickListener {
    final JShopBaseMainActivity activity;

    CartClickListener(JShopBaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the product-list cart view triggers anything here; a click from any other view id
        // that shares this listener is ignored.
        if (v.getId() == R.id.jshop_product_list_cart) {
            // The tracking event is sent before navigation starts, so it is recorded even if the
            // cart page takes over right away.
            JDMtaUtils.sendCommonData(this.activity, "Shopid_CartButton", "", "", this.activity, "", "", "", "Shop_ShopMain", this.activity.shopId);
            DeepLinkCartHelper.startCartMain(this.activity, null);
        }
    }
}
