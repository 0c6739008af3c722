package com.weltetia.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in gate, routing and cart as the module's calls reach the host. */
@RunWith(RobolectricTestRunner.class)
public class HostStandInsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ShopServer.start();
        ShopServer.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        LoginUserBase.login(null);
    }

    @Test
    public void taskNeedingLoginRunsOnlyForASignedInUser() {
        boolean[] ran = {false};
        LoginUserHelper.getInstance().executeLoginRunnable(activity, () -> ran[0] = true);
        assertFalse(ran[0]);
        assertEquals("com.weltetia.host.login", shadowOf(activity).getNextStartedActivity().getAction());

        LoginUserBase.login("ann");
        LoginUserHelper.getInstance().executeLoginRunnable(activity, () -> ran[0] = true);
        assertTrue(ran[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void routesToModuleScreensAndHostScreensWithTheExtras() {
        Bundle extras = new Bundle();
        extras.putString("shopId", "1001");
        DeepLinkJShopHomeHelper.gotoJShopProductList(activity, extras);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        DeepLinkJShopHomeHelper.gotoJShopCouponList(activity, extras);

        assertEquals("com.jd.lib.jshop.jshop.JshopProductListActivity", screen.getComponent().getClassName());
        assertEquals("1001", screen.getStringExtra("shopId"));
        Intent host = shadowOf(activity).getNextStartedActivity();
        assertNull(host.getComponent());
        assertEquals("com.weltetia.host.couponList", host.getAction());
        assertEquals("1001", host.getStringExtra("shopId"));
    }

    private static CartResponse addToCart(String sku, int num) throws InterruptedException {
        AtomicReference<CartResponse> answer = new AtomicReference<>();
        ShoppingBaseController.addSingleProductToCart(null, new CartSkuSummary(sku, num), true, true, false,
                new ShoppingBaseController.ShoppingSingleListener() {
                    @Override
                    public void onEnd(CartResponse response) {
                        answer.set(response);
                    }
                });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    @Test
    public void cartCountsWhatWasAddedAndRefusesBeyondTheStock() throws Exception {
        LoginUserBase.login("ann");
        assertEquals(2, addToCart("100002", 2).getShopCartNums());
        assertEquals(3, addToCart("100001", 1).getShopCartNums());
        // 100001 has 50 in stock
        CartResponse refused = addToCart("100001", 50);
        assertFalse(refused.isSuccess());
        assertTrue(refused.getErrorMsg().startsWith("Out of stock"));

        // a suit pack "suitId_sku_sku" adds each of its skus
        String[] error = {null};
        boolean[] added = {false};
        ShoppingBaseController.addMultiProductToCart(null, List.of(), List.of(new CartPackSummary("8101_100001_100017", 1, "")),
                new ShoppingBaseController.ShoppingMultiListener() {
                    @Override
                    public void onEnd(CartResponse response) {
                        added[0] = response.getShopCartNums() == 5;
                    }

                    @Override
                    public void onError(String message) {
                        error[0] = message;
                    }
                }, true);
        for (int i = 0; i < 100 && !added[0] && error[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(added[0]);
    }
}
