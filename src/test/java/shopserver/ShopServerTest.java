package shopserver;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shop server replacement's rules that the tests through the module do not reach: the flash
 * sale's refusals (the module asks for sign-in before it sends), each request sent as its sender
 * builds it; each user's state kept apart; bad requests. Sorts and reminders are tested through the
 * home's senders, in ShopHomeTest; keyword, category and guess search through the search and list
 * screens, in SearchAndListTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** Sends one request; the parsed answer, or null when the listener heard an error. */
    public static JDJSONObject call(String functionId, Object... params) throws Exception {
        CompletableFuture<JDJSONObject> answer = new CompletableFuture<>();
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setHost(Configuration.getJshopHost());
        setting.setUseFastJsonParser(true);
        for (int i = 0; i < params.length; i += 2) {
            setting.putJsonParam((String) params[i], params[i + 1]);
        }
        setting.setListener(completing(answer));
        new HttpGroup().add(setting);
        return answer.get(10, TimeUnit.SECONDS);
    }

    /** A listener that completes answer with the parsed answer, or with null when it hears an error. */
    public static HttpGroup.OnAllListener completing(CompletableFuture<JDJSONObject> answer) {
        return new HttpGroup.OnAllListener() {
            public void onStart() {
            }

            public void onEnd(HttpResponse response) {
                answer.complete(response.getFastJsonObject());
            }

            public void onError(HttpError error) {
                answer.complete(null);
            }

            public void onProgress(int max, int progress) {
            }
        };
    }

    @Test
    public void followsAndCouponsAreEachUsersOwn() throws Exception {
        LoginUserBase.login("ann");
        call("followShop", "shopId", "1001", "follow", true);
        call("takeShopCoupon", "shopId", "1001", "couponId", 5101);
        assertEquals("2", call("takeShopCoupon", "shopId", "1001", "couponId", 5104).optString("code"));
        JDJSONObject extend = call("getShopHomeExtendInfo", "venderId", "2001").optJSONObject("result");
        assertTrue(extend.optBoolean("followed"));
        assertEquals(12841, extend.optInt("followCount"));
        assertFalse(extend.optJSONArray("coupons").optJSONObject(0).optBoolean("applicability"));
        LoginUserBase.login("bob");
        JDJSONObject other = call("getShopHomeExtendInfo", "shopId", "1001").optJSONObject("result");
        assertFalse(other.optBoolean("followed"));
        assertTrue(other.optJSONArray("coupons").optJSONObject(0).optBoolean("applicability"));
    }

    @Test
    public void flashSaleAndFavouritesRefuseGuestsAndUnknownItems() throws Exception {
        assertEquals("20003", call("subscribeShopSeckill", "shopId", 1001, "sku", 100008, "promotionId", "9102", "subscribe", true).optString("optCode"));
        assertFalse(call("addFavorite", "wareId", "100008", "isNewText", true, "pin", "").optBoolean("flag"));
        LoginUserBase.login("ann");
        assertEquals("20002", call("subscribeShopSeckill", "shopId", 1001, "sku", 100001, "promotionId", "9102", "subscribe", true).optString("optCode"));
        assertTrue(call("addFavorite", "wareId", "100008", "isNewText", true, "pin", "ann").optBoolean("flag"));
        assertFalse(call("addFavorite", "wareId", "999", "isNewText", true, "pin", "ann").optBoolean("flag"));
    }

    @Test
    public void answersABadRequestInTheFunctionsEnvelope() throws Exception {
        assertFalse(call("getHotWords").optBoolean("isSuccess"));
        assertEquals(1, call("getShopHomeActivityPage", "venderId", "9999").optInt("code"));
        assertFalse(call("getShopMenu", "shopId", "").optBoolean("success"));
        assertEquals("20001", call("subscribeShopSeckill", "shopId", 9999, "sku", 1, "promotionId", "1").optString("optCode"));
        // a function the server does not know is an HTTP error: the listener hears onError
        assertNull(call("noSuchFunction", "shopId", "1001"));
    }
}
