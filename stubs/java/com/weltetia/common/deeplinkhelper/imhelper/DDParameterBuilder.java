package com.weltetia.common.deeplinkhelper.imhelper;

import android.os.Bundle;

import com.weltetia.common.login.LoginUserBase;

/** Stand-in for the host app's chat parameters: the signed-in user's pin plus what the caller adds. */
public class DDParameterBuilder {
    private final Bundle bundle = new Bundle();

    /** Null when nobody is signed in: a chat needs the user's pin. */
    public static DDParameterBuilder generateWithPin() {
        if (!LoginUserBase.hasLogin()) {
            return null;
        }
        DDParameterBuilder builder = new DDParameterBuilder();
        builder.bundle.putString("pin", LoginUserBase.getLoginUserName());
        return builder;
    }

    private DDParameterBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public DDParameterBuilder addFrom(String from) {
        return put("from", from);
    }

    public DDParameterBuilder addProductName(String name) {
        return put("productName", name);
    }

    public DDParameterBuilder addProductPrice(String price) {
        return put("productPrice", price);
    }

    public DDParameterBuilder addProductImageUrl(String url) {
        return put("productImageUrl", url);
    }

    public DDParameterBuilder addSkuID(String skuId) {
        return put("skuId", skuId);
    }

    public DDParameterBuilder addVenderID(String venderId) {
        return put("venderId", venderId);
    }

    public DDParameterBuilder addShopID(String shopId) {
        return put("shopId", shopId);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
