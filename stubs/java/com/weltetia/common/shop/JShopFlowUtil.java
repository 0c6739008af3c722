// Stand-in for the host's com.weltetia.common.shop.JShopFlowUtil: the host's record of which shops
// the user follows, kept by the shop pages (in memory here).
package com.weltetia.common.shop;

import java.util.HashMap;
import java.util.Map;

public class JShopFlowUtil {
    private static final Map<String, Boolean> FOLLOWED = new HashMap<>();

    public static void setFlowState(String shopId, boolean followed) {
        if (shopId != null) {
            FOLLOWED.put(shopId, followed);
        }
    }

    public static boolean getFlowState(String shopId) {
        return Boolean.TRUE.equals(FOLLOWED.get(shopId));
    }
}
