// Stand-in for the host's com.weltetia.jdsdk.constant.JshopConst: where a coupon is taken from
// (the "cp.s" extra of the host's coupon taking).
package com.weltetia.jdsdk.constant;

public class JshopConst {
    public static final int INTENT_COUPONS_FROM_JSHOP = 1;
    public static final int INTENT_COUPONS_FROM_DYNAMIC = 2;
}
