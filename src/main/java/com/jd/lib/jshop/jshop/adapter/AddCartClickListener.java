/*
 * Handles a tap on a product's add-to-cart control. It builds a tracking event that describes the
 * product and the list it sits in, sends that event, and then adds one unit of the product to the
 * cart. The cart result comes back through a CartResultListener that holds this listener, which
 * lets it reach the adapter's cartResultCallback and the view stored here.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.base.base.BasePluginApplication;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshop.jshop.helper.PromotionTagUtils;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.ShopConfig;
import com.jd.lib.jshopcore.mall.controller.ShoppingController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddCartClickListener implements View.OnClickListener {
    final View view;
    final JshopProduct product;
    final JshopProductListAdapter adapter;

    AddCartClickListener(JshopProductListAdapter adapter, JshopProduct product, View view) {
        this.adapter = adapter;
        this.product = product;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        String deliveryText;
        // The tag field defaults to the no-have string. New takes precedence over hot when a
        // product is both.
        String jshop = BasePluginApplication.getInstance().getString(R.string.jshop_no_have);
        if (product.isNew()) {
            jshop = adapter.activity.getString(R.string.jshop_icon_new);
        } else if (product.isHot()) {
            jshop = adapter.activity.getString(R.string.jshop_icon_hot);
        }

        // A null or empty promotion name also falls back to the no-have string, so this field is
        // never blank.
        deliveryText = product.getPromName();
        if (TextUtils.isEmpty(deliveryText)) {
            deliveryText = BasePluginApplication.getInstance().getString(R.string.jshop_no_have);
        }

        // True when the product id is the intent's sort sku string or in
        // its sku list. It stays false outside JShopBaseMainActivity or on any exception.
        boolean shopSort = false;
        try {
            if (adapter.activity instanceof JShopBaseMainActivity && ShopConfig.getInstance().intentBean != null) {
                JShopHomeIntentBean.AllProductSort sort = ShopConfig.getInstance().intentBean.getAllProductSort();
                if (sort != null) {
                    if (!TextUtils.isEmpty(sort.sku)) {
                        shopSort = sort.sku.equals(product.getId().toString());
                    }
                    if (!shopSort && sort.skuArray != null) {
                        shopSort = sort.skuArray.contains(product.getId().toString());
                    }
                }
            }

        } catch (Exception e) {
            // An exception here only leaves shopSort false. The stack trace is printed only when
            // Log.E is set.
            if (Log.E) e.printStackTrace();
        }

        String searchSource = PromotionTagUtils.getSearchSourceCode(adapter.pageId);
        // Joins the page parameter and the search source with an underscore: a page param P and a
        // source S give "P_S".
        String centerCode = adapter.fragment.getMtaPageParam() + "_" + searchSource;

        // Seven underscore-joined fields: search title, id, tag, delivery, sorted flag, JD delivery
        // option flag (0 when offered), JD delivery filter flag (0 when applied). Example:
        // "<title>_<id>_<tag>_<delivery>_1_0_0".
        StringBuilder params = new StringBuilder();
        params.append(adapter.searchTitle).append("_").
                append(product.getId()).append("_").
                append(jshop).append("_").
                append(deliveryText).append("_").
                append(shopSort ? "1" : "0").append("_").
                append(adapter.hasJdDeliverOption ? "0" : "1").append("_").
                append(adapter.jdDeliverFilterApplied ? "0" : "1");

        // The event goes out before the cart request, so it is recorded whether or not the add
        // succeeds. The shop id is passed as a string.
        JDMtaUtils.sendCommonData(adapter.activity, "ShopList_AddCart", params.toString(), "", adapter.activity, centerCode,
                PDHelper.getPDClassName(), "", adapter.pageId, String.valueOf(this.product.getShopId()));

        /*商品加入购物车**/
        CartSkuSummary summary = new CartSkuSummary(String.valueOf(product.getId()), 1);
        // The quantity is fixed at one, and the outcome arrives in CartResultListener.onEnd.
        ShoppingController.addSingleProductToCart(adapter.activity, summary, true, true, false, new CartResultListener(this));
    }
}
