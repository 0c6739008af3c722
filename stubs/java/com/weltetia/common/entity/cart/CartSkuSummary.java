package com.weltetia.common.entity.cart;

/** Stand-in for the host app's cart line: one sku and its count. */
public class CartSkuSummary {
    public final String skuId;
    public final int num;

    public CartSkuSummary(String skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }
}
