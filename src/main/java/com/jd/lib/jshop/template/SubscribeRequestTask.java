/*
 * Runs after login to send a subscribe or cancel request. It builds an HttpSetting for the
 * subscribeShopSeckill function on the shop host with the prepared JSON params, turns user
 * notification off, attaches a SubscribeCallback and queues the setting on the activity's async
 * pool.
 */
package com.jd.lib.jshop.template;

import android.view.View;

import com.jd.lib.jshop.jshop.JShopBaseMainActivity;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

final class SubscribeRequestTask implements Runnable {
    final JshopMiaoShaFloorAdapter.SeckillClickListener listener;
    final JSONObject params;
    final boolean subscribe;
    final JshopProduct product;
    final View view;

    SubscribeRequestTask(JshopMiaoShaFloorAdapter.SeckillClickListener listener, JSONObject param,
                         boolean isSubscribe, JshopProduct product, View view) {
        this.listener = listener;
        params = param;
        this.subscribe = isSubscribe;
        this.product = product;
        this.view = view;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("subscribeShopSeckill");
        setting.setJsonParams(params);
        setting.setNotifyUser(false);
        setting.setUseFastJsonParser(true);
        setting.setEffect(1);
        // The callback reads subscribe and listener back from this task. The cast below requires
        // the adapter's context to be a JShopBaseMainActivity.
        setting.setListener(new SubscribeCallback(this));
        ((JShopBaseMainActivity) this.listener.adapter.context).getHttpGroupaAsynPool().add(setting);
    }
}
