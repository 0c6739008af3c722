package com.weltetia.common.entity.cart;

/** Stand-in for the host app's cart pack: a suit id followed by its skus ("88_1_2"), and its count. */
public class CartPackSummary {
    public final String packId;
    public final Integer num;
    public final String extra;

    public CartPackSummary(String packId, Integer num, String extra) {
        this.packId = packId;
        this.num = num;
        this.extra = extra;
    }
}
