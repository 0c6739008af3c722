/*
 * Cancels a product's seckill reminder: run locks the clicked view for a while, builds a JSON body
 * with shop id, sku, promotion id and subscribe set to false, and hands it to the listener's
 * subscribe method, which sends it after login.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;

import org.json.JSONObject;

final class CancelSubscribeRunnable implements Runnable {
    final JshopMiaoShaFloorAdapter.SeckillClickListener listener;
    final View view;
    final JshopProduct product;
    CancelSubscribeRunnable(JshopMiaoShaFloorAdapter.SeckillClickListener listener, View view
            , JshopProduct product) {
        this.listener = listener;
        this.view = view;
        this.product = product;
    }

    @Override
    public void run() {
        // Locking comes first, so the view is disabled even if building the JSON throws.
        listener.adapter.disableViewTemporarily(view);
        JSONObject param = new JSONObject();
        try {
            param.put("shopId", product.getShopId());
            param.put("sku", product.getId());
            param.put("promotionId", product.promotionId);
            param.put("subscribe", false);
            listener.subscribe(param, product, view, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
