/*
 * Robolectric tests that drive the module's favourite, coupon, product detail, cart and shop-info
 * calls against the local shop server that ShopServerRule starts and resets before each test. Each
 * test builds a fresh MyActivity, makes a call, and uses await to sleep and drain the main looper
 * until a condition holds. Results are checked through toasts, the next started Intent, a callback
 * counter, or a CompletableFuture. The rule signs everyone out after each test, so every test
 * begins as a guest and calls LoginUserBase.login itself when it needs a user.
 */
package com.jd.lib.jshopcore.jshop.utils;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.jshop.helper.ShopHomeRequester;
import com.jd.lib.jshopcore.jshop.Entity.FloorEntity;
import com.jd.lib.jshopcore.jshop.Entity.JshopProduct;
import com.jd.lib.jshopcore.jshop.Entity.ShopBriefInfo;
import com.jd.lib.jshopcore.mall.controller.ShoppingController;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.jd.lib.jshopcore.mall.utils.ProductDetailLauncher;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.shop.JshopCoupon;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import shopserver.ShopServerRule;
import shopserver.ShopServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, favourite, coupon taking, routing, cart and the shop requests, through the module's own
 * callers (follow is tested through the home's header, in ShopHomeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * Serves as the caller's context and as the source of the Intents it starts; a new one is
     * built for each test.
     */
    private MyActivity activity;

    /**
     * Before each test it starts the server and resets every user's state; after each test it
     * signs everyone out.
     */
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /** Lets the network thread answer and the main thread run what it posted (the screens' tests wait with it too). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds; a timeout does not fail here, only the
        // assertions that follow do.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs whatever was posted after the condition last turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextHostScreen() {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next Intent
        // started, or null once none are left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction();
    }

    @Test
    public void favouriteIsAddedForASignedInUserOnly() throws Exception {
        JshopProduct product = new JshopProduct();
        product.setId(100008L);
        FavoriteUtils.addFavorite(product, activity);
        // A guest's add should show nothing, so there is no condition to wait for and a fixed
        // pause is used.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        LoginUserBase.login("ann");
        FavoriteUtils.addFavorite(product, activity);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(com.jd.lib.jshopcore.R.string.jshop_follow_product_success), ShadowToast.getTextOfLatestToast());
    }

    private static JshopCoupon coupon(long id) {
        JSONObject json = new JSONObject();
        json.put("couponId", id);
        json.put("applicability", true);
        return new JshopCoupon(json, 0);
    }

    @Test
    public void dynamicsCouponIsTakenOnceForASignedInUser() throws Exception {
        ShopBriefInfo shop = new ShopBriefInfo();
        shop.shopSlogan = "1001";
        JshopCoupon coupon = coupon(5101);
        // A one-element array lets the lambda count how many times refresh is called.
        int[] closed = {0};
        CloseCallback refresh = () -> closed[0]++;
        View row = new View(activity);

        PriceUtils.takeCoupon(activity, row, null, new FloorEntity(), shop, coupon, 0, refresh, null, "", null);
        // Signed out, the take starts the host's login action and never calls refresh.
        assertEquals("com.weltetia.host.login", nextHostScreen());
        assertEquals(0, closed[0]);

        // signed in, LoginController runs the take and asks for no login screen
        LoginUserBase.login("ann");
        PriceUtils.takeCoupon(activity, row, null, new FloorEntity(), shop, coupon, 0, refresh, null, "", null);
        assertNull(nextHostScreen());
        // The take ends by calling refresh once, after it marks the coupon as taken: status 1 and
        // no longer applicable.
        await(() -> closed[0] == 1);
        assertEquals(1, coupon.couponStatus);
        assertFalse(coupon.applicability);
        assertNull(ShadowToast.getTextOfLatestToast());

        // a second take of the same coupon is refused
        JshopCoupon again = coupon(5101);
        // A new coupon object with the same id 5101, so the refusal comes from the server's record
        // for this user; refresh still runs, which makes the count 2.
        PriceUtils.takeCoupon(activity, row, null, new FloorEntity(), shop, again, 0, refresh, null, "", null);
        await(() -> closed[0] == 2);
        assertEquals("Coupon already taken", ShadowToast.getTextOfLatestToast());

        // a taken coupon is used in its shop: a screen of this module opens with the shop
        new CouponClickListener(coupon, activity, row, new FloorEntity(), shop, 0, refresh, null).onClick(row);
        // shopSlogan was set to "1001", and that value arrives as the shopId extra of the shop's
        // main screen.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jd.lib.jshop.jshop.JshopMainShopActivity", home.getComponent().getClassName());
        assertEquals("1001", home.getStringExtra("shopId"));
    }

    @Test
    public void productDetailIsAHostScreenWithTheCallersExtras() {
        ProductDetailLauncher.startProductDetail(activity, 100001L, "Glass teapot", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weltetia.host.productDetail", intent.getAction());
        // The long 100001L arrives as the String extra "100001".
        assertEquals("100001", intent.getStringExtra("skuId"));
        assertEquals("Glass teapot", intent.getStringExtra("title"));
    }

    /**
     * Adds one SKU as the signed-in user and waits for onEnd. If no answer comes within await's
     * limit, it returns null.
     */
    private static CartResponse addToCart(String sku, int num) throws InterruptedException {
        AtomicReference<CartResponse> answer = new AtomicReference<>();
        ShoppingController.addSingleProductToCart(null, new CartSkuSummary(sku, num), true, true, false,
                new ShoppingBaseController.ShoppingSingleListener() {
                    @Override
                    public void onEnd(CartResponse response) {
                        answer.set(response);
                    }
                });
        await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void cartCountsWhatWasAddedAndRefusesBeyondTheStock() throws Exception {
        LoginUserBase.login("ann");
        // getShopCartNums is the total quantity in the cart: 2 of 100002, then 1 of 100001, gives
        // 3.
        assertEquals(2, addToCart("100002", 2).getShopCartNums());
        assertEquals(3, addToCart("100001", 1).getShopCartNums());
        // Fifty units exceed the stock of 100001, so the add is refused with an error message.
        CartResponse refused = addToCart("100001", 50);
        assertFalse(refused.isSuccess());
        assertTrue(refused.getErrorMsg().startsWith("Out of stock"));
    }

    @Test
    public void shopHomeRequesterHearsAnUnknownShopAsAFailure() throws Exception {
        ShopHomeRequester requester = new ShopHomeRequester(activity);
        CompletableFuture<JDJSONObject> unknown = new CompletableFuture<>();
        // The unknown shop 9999 still gives a parsed answer rather than a null from onError, with
        // isSuccess false and no result.
        requester.requestBaseInfo(new org.json.JSONObject().put("shopId", "9999"), ShopServerTest.completing(unknown), false);
        JDJSONObject answer = unknown.get(10, TimeUnit.SECONDS);
        assertFalse(answer.optBoolean("isSuccess"));
        assertNull(answer.optJSONObject("result"));

        CompletableFuture<JDJSONObject> known = new CompletableFuture<>();
        // A lookup by venderId finds the same shop data that a lookup by shopId would.
        requester.requestBaseInfo(new org.json.JSONObject().put("venderId", "2001"), ShopServerTest.completing(known), false);
        answer = known.get(10, TimeUnit.SECONDS);
        assertEquals("Riverside Tea House", answer.optJSONObject("result").optJSONObject("shopInfo").optString("shopName"));
    }
}
