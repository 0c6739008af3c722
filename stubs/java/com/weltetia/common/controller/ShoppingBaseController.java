package com.weltetia.common.controller;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the host app's cart: sends the skus and packs by functionId "addToCart" to the shop
 * server replacement, which keeps each user's cart, and hands its answer to the listener on the
 * main thread: onEnd with a CartResponse (added or not, cart count, message); a failed request,
 * and a refusal of several products, go to onError with the message.
 */
public class ShoppingBaseController {
    private static final HttpGroup GROUP = new HttpGroup();

    public static void addSingleProductToCart(IMyActivity activity, CartSkuSummary sku, boolean unused,
                                              boolean unused2, boolean unused3, ShoppingSingleListener listener) {
        send(List.of(sku), List.of(), listener);
    }

    public static void addMultiProductToCart(IMyActivity activity, List<CartSkuSummary> skus,
                                             List<CartPackSummary> packs, ShoppingMultiListener listener, boolean unused) {
        send(skus, packs, listener);
    }

    private static void send(List<CartSkuSummary> skus, List<CartPackSummary> packs, ShoppingSingleListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        JSONArray skuArray = new JSONArray();
        JSONArray packArray = new JSONArray();
        try {
            for (CartSkuSummary sku : skus) {
                skuArray.put(new JSONObject().put("id", sku.skuId).put("num", sku.num));
            }
            for (CartPackSummary pack : packs) {
                packArray.put(new JSONObject().put("id", pack.packId).put("num", pack.num));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("addToCart");
        setting.setHost(Configuration.getJshopHost());
        setting.setUseFastJsonParser(true);
        setting.putJsonParam("skus", skuArray);
        setting.putJsonParam("packs", packArray);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
                main.post(listener::onReady);
            }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                JDJSONObject result = json.optJSONObject("result");
                boolean added = "0".equals(json.optString("code"));
                CartResponse cart = new CartResponse(added, result == null ? 0 : result.optInt("shopCartNums"), json.optString("msg"));
                // A refusal reaches a single-product listener as an unsuccessful response, a
                // several-products listener as an error.
                if (added || !(listener instanceof ShoppingMultiListener)) {
                    main.post(() -> listener.onEnd(cart));
                } else {
                    main.post(() -> listener.onError(cart.getErrorMsg()));
                }
            }

            @Override
            public void onError(HttpError error) {
                main.post(() -> listener.onError(error.getMessage()));
            }

            @Override
            public void onProgress(int max, int progress) {
            }
        });
        GROUP.add(setting);
    }

    /** Hears the answer to adding one product. */
    public static class ShoppingSingleListener {
        public void onReady() {
        }

        public void onEnd(CartResponse response) {
        }

        public void onError(String message) {
        }
    }

    /** Hears the answer to adding several products and packs. */
    public static class ShoppingMultiListener extends ShoppingSingleListener {
    }
}
