// Stand-in for the host's com.weltetia.common.shop.JShopFlowUtil: the host's record of which shops
// the user follows, which the shop pages tell; nothing here reads it, so it is taken and not kept.
package com.weltetia.common.shop;

public class JShopFlowUtil {

    public static void setFlowState(String shopId, boolean followed) {
    }
}
