package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the host app's shop routes: shop home, product list, shop detail, topic wares and
 * member page are screens of this module; coupon list and sign-up are the host's.
 */
public class DeepLinkJShopHomeHelper {
    private static final String SCREENS = "com.jd.lib.jshop.jshop.";

    public static void gotoJShopHome(Context context, Bundle extras) {
        HostIntents.startModule(context, SCREENS + "JshopMainShopActivity", extras);
    }

    public static void gotoJShopProductList(Context context, Bundle extras) {
        HostIntents.startModule(context, SCREENS + "JshopProductListActivity", extras);
    }

    public static void gotoJShopDetail(Context context, Bundle extras) {
        HostIntents.startModule(context, SCREENS + "JShopNewDetailActivity", extras);
    }

    public static void gotoJShopTopicWare(Context context, Bundle extras) {
        HostIntents.startModule(context, SCREENS + "JshopTopicWareActivity", extras);
    }

    public static void gotoJShopMember(Context context, Bundle extras) {
        HostIntents.startModule(context, SCREENS + "JshopMemberActivity", extras);
    }

    public static void gotoJShopCouponList(Context context, Bundle extras) {
        HostIntents.start(context, "couponList", extras);
    }

    public static void gotoJShopSignUp(Context context, Bundle extras) {
        HostIntents.start(context, "signUp", extras);
    }

    public static void gotoJShopSignUp(Context context, String shopId, String venderId, String shopName,
                                       String activityId, String url, boolean followed) {
        Bundle extras = new Bundle();
        extras.putString("shopId", shopId);
        extras.putString("venderId", venderId);
        extras.putString("shopName", shopName);
        extras.putString("activityId", activityId);
        extras.putString("url", url);
        extras.putBoolean("followed", followed);
        gotoJShopSignUp(context, extras);
    }

    /** The host this stand-in replaces is of the current (8.0 and later) kind. */
    public static boolean is80Version() {
        return true;
    }
}
