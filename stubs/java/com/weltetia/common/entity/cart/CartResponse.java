package com.weltetia.common.entity.cart;

/** Stand-in for the host app's add-to-cart answer: whether it was added, the user's cart count, the server's message. */
public class CartResponse {
    private final boolean success;
    private final int shopCartNums;
    private final String errorMsg;

    public CartResponse(boolean success, int shopCartNums, String errorMsg) {
        this.success = success;
        this.shopCartNums = shopCartNums;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getShopCartNums() {
        return shopCartNums;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
