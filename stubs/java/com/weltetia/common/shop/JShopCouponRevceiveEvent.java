// Stand-in for the host's com.weltetia.common.shop.JShopCouponRevceiveEvent: the EventBus event the
// host posts once a shop coupon was received; the pages that list coupons load again on it.
package com.weltetia.common.shop;

public class JShopCouponRevceiveEvent {
}
