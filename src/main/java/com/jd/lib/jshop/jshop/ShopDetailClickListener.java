/*
 * Asks the presenter for the shop detail with the shop id and fixed source values, passing the
 * activity along.
 */
package com.jd.lib.jshop.jshop;

import android.view.View;

import com.jd.lib.jshop.refactory.mvp.presenter.ShopDetailPresenter;

import java.util.HashMap;
import java.util.Map;

final class ShopDetailClickListener implements View.OnClickListener {
    ShopDetailClickListener(JShopNewDetailActivity activity) {
        this.activity = activity;
    }

    final JShopNewDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // The view is disabled first so repeat taps send no duplicate requests, and this handler
        // does not re-enable it.
        v.setEnabled(false);

        final Map<String, Object> param = new HashMap<>();
        param.put("shopId", activity.shopId);
        param.put("source", "appClient");
        param.put("sourceRpc", "shop_app_shopdetail_detail");

        ((ShopDetailPresenter) activity.mPresenter).getShopDetail(param, activity);
    }
}
