/*
 * Subscribes a product to a seckill reminder: run locks the clicked view for a while, builds a
 * JSON body with shop id, sku, promotion id and subscribe set to true, passes it to the listener's
 * subscribe method, and logs the product's start time.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.corelib.utils.Log;

import java.util.Date;

import org.json.JSONObject;

final class SubscribeRunnable implements Runnable {
    final JshopMiaoShaFloorAdapter.SeckillClickListener listener;
    final View view;
    final JshopProduct product;
    SubscribeRunnable(JshopMiaoShaFloorAdapter.SeckillClickListener listener, View view
            , JshopProduct product) {
        this.listener = listener;
        this.view = view;
        this.product = product;
    }

    @Override
    public void run() {
        // Locking comes before the JSON is built, so the view is disabled even if that step
        // throws.
        listener.adapter.disableViewTemporarily(view);
        JSONObject param = new JSONObject();
        // 发送预约请求
        try {
            param.put("shopId", product.getShopId());
            param.put("sku", product.getId());
            param.put("promotionId", product.promotionId);
            param.put("subscribe", true);
            listener.subscribe(param, product, view, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Used only for the debug log; getStartTime is read as epoch milliseconds, as Date.setTime
        // expects.
        java.util.Date date = new java.util.Date();
        date.setTime(product.getStartTime());
        Log.d("JshopMiaoShaFloorAdapter", "set time is :" + date.toLocaleString()
                + "   long = " + String.valueOf(product.getStartTime()));
    }
}
