package com.jd.lib.jshopcore.jshop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.lib.jshopcore.jshop.Entity.DynamicShopEntity;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.mall.utils.LoginController;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.shop.JshopCoupon;

import java.util.Collection;

/**
 * Shared helpers of the shop pages: price texts and widths, list checks, and the header height
 * a page under a see-through status bar needs, links that the host routes itself, and taking and
 * using a dynamics coupon.
 */
public final class PriceUtils {
    private PriceUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** A plain price number, such as "12" or "12.50". */
    public static boolean isPriceValue(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    /** The width both prices need side by side, each in its own view's text style. */
    public static float measurePriceWidth(Context context, TextView jdView, TextView otherView, String jdText, String otherText) {
        return jdView.getPaint().measureText(jdText) + jdView.getPaddingLeft() + jdView.getPaddingRight()
                + otherView.getPaint().measureText(otherText) + otherView.getPaddingLeft() + otherView.getPaddingRight();
    }

    /** The header runs under the status bar (a see-through one), so it needs the taller size. */
    public static boolean useTallHeader(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        android.view.Window window = ((Activity) context).getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** A link of a scheme the host routes itself (not a web page). */
    public static boolean isJumpUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    /** Hands such a link to the host's link dispatcher. */
    public static void jump(Context context, String url) {
        OpenAppJumpController.dispatchJumpRequest(context, new Intent().setData(Uri.parse(url)));
    }

    /** Takes the coupon for a signed-in user (else the login screen); the callbacks hear the end. */
    public static void takeCoupon(BaseActivity activity, View view, DynamicShopEntity dynamicShop, FloorEntity entity,
                                  ShopBriefInfo couponInfo, JshopCoupon coupon, int position, CloseCallback refresh,
                                  DismissCallback dismiss, String pageTag, String sourceTag) {
        LoginController.runAfterLogin(activity, new TakeCouponRunnable(dismiss, coupon, couponInfo, activity, refresh, pageTag, sourceTag));
    }

    /** A coupon already taken is used in its shop: the shop home opens. */
    public static void useCoupon(BaseActivity activity, String shopName, String shopId, String shopDesc,
                                 String unused, String unused2, boolean unused3) {
        Bundle extras = new Bundle();
        extras.putString("shopId", shopId);
        extras.putString("shopName", shopName);
        DeepLinkJShopHomeHelper.gotoJShopHome(activity, extras);
    }
}
