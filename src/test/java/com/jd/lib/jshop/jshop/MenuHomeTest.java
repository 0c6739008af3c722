/*
 * These tests start the shop's main screen against the local shop server and read back what it
 * shows as one string of visible texts, each followed by a bar. The start helper waits until the
 * tab adapter exists, so menus and pages are there before a test taps. One test puts a proxy in
 * front of the server that answers getShopMenu itself and forwards every other call, and points
 * the screen at it through a system property that tearDown clears. Tab tests search the fragment
 * tree recursively, since the campaign and big-promotion pages sit in child fragment managers.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.fragment.JDReactBigPromotionFragment;
import com.jd.lib.jshop.jshop.fragment.JShopActivityFragment;
import com.jd.lib.jshop.jshop.fragment.JshopProductListFrament;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.web.ui.CommonMFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;

import shopserver.ShopServer;
import shopserver.ShopServerRule;

import static com.jd.lib.jshopcore.jshop.utils.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu home from its start Intent: its menus and pages, its home's campaign and big-promotion tabs. */
@RunWith(RobolectricTestRunner.class)
public class MenuHomeTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @After
    public void tearDown() {
        // Clears the host override so that later tests use the default shop server address.
        System.clearProperty("jshop.server.jshop");
    }

    private static JShopMainActivity start(String shopId) throws InterruptedException {
        JShopMainActivity home = Robolectric.buildActivity(JShopMainActivity.class, new Intent().putExtra("shopId", shopId)).setup().get();
        await(() -> home.tabAdapter != null);
        return home;
    }

    /** The texts shown, and the uids of the template floors. */
    private static String texts(View view) {
        // A hidden view makes each child report hidden too, so a hidden subtree yields an empty
        // string; a React root adds its uid property in place of text.
        String text = !view.isShown() ? "" : view instanceof TextView ? ((TextView) view).getText() + "|"
                : view instanceof ReactRootView && ((ReactRootView) view).getAppProperties() != null
                ? ((ReactRootView) view).getAppProperties().getString("uid") + "|" : "";
        // Depth-first order gives texts in layout order, e.g. "Home|Goods|" for the first two
        // menus.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    private static void awaitShown(View view, String text) throws InterruptedException {
        await(() -> texts(view).contains(text));
        // The message carries the full text, so a failure shows what was on screen.
        assertTrue(texts(view), texts(view).contains(text));
    }

    private static void tapMenu(JShopMainActivity home, int index) {
        home.menuLayout.getChildAt(index).performClick();
        // Idling lets anything the click posted run before the test reads the pager.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menusOfTheShopShowAndATapSwitchesToItsPage() throws Exception {
        JShopMainActivity home = start("1001");
        assertEquals("Home|Goods|Categories|Service|Member|", texts(home.menuLayout));
        assertEquals(0, home.tabPager.getCurrentItem());

        tapMenu(home, 1);
        assertEquals(1, home.tabPager.getCurrentItem());
        assertEquals(1, home.menuLayout.getSelectedIndex());
        View products = home.tabAdapter.findFragment(JshopProductListFrament.class).getView();
        awaitShown(products, "West Lake Longjing green tea 100g|");
    }

    /** A jshop host whose getShopMenu answers this; the rest goes to the shop server. */
    private static HttpServer menuAnswers(int status, String body) throws Exception {
        // The real shop server is started first so that every other call can be forwarded to it.
        String shopServer = "http://" + ShopServer.start() + "/client.action?";
        // Port 0 takes a free port, which is read back below for the property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/client.action", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            int code = status;
            byte[] answer = body.getBytes();
            // Only a query whose last value is getShopMenu gets the fixed answer; any other is
            // replayed to the shop server with the same query and body.
            if (!query.endsWith("=getShopMenu")) {
                HttpURLConnection on = (HttpURLConnection) new URL(shopServer + query).openConnection();
                on.setDoOutput(true);
                on.getOutputStream().write(exchange.getRequestBody().readAllBytes());
                code = on.getResponseCode();
                // A non-200 answer is passed on as its status alone, with no body.
                answer = code == 200 ? on.getInputStream().readAllBytes() : new byte[0];
            }
            // A length of -1 tells HttpServer that no body follows, as with the empty 500 answer.
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Points the jshop host at the proxy for screens started after this.
        System.setProperty("jshop.server.jshop", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void aFailedOrEmptyMenuAnswerFallsBackToThreeMenus() throws Exception {
        // a server error, a refusal, and an answer without menus
        for (String answer : new String[]{"", "{success:false,code:'1'}", "{success:true,code:'0',result:{menuList:[]}}"}) {
            // The empty answer is sent with status 500, the other two with 200.
            HttpServer server = menuAnswers(answer.isEmpty() ? 500 : 200, answer);
            JShopMainActivity home = start("1001");
            // The proxy is stopped only after start has waited for the tab adapter, once the menu
            // answer is in.
            server.stop(0);
            // The answer itself is the failure message, so a failure tells which case did not fall
            // back.
            assertEquals(answer, "首页|商品|分类|", texts(home.menuLayout));
            assertEquals(3, home.tabAdapter.getCount());
            tapMenu(home, 1);
            assertEquals(1, home.tabPager.getCurrentItem());
        }
    }

    @Test
    public void memberMenuAsksForSignInThenOpensTheMemberPage() throws Exception {
        JShopMainActivity home = start("1001");
        tapMenu(home, 4);
        assertEquals("com.weltetia.host.login", shadowOf(home).getNextStartedActivity().getAction());

        LoginUserBase.login("ann");
        tapMenu(home, 4);
        // Signed in, the same tap starts the member screen, and the pager stays on the home page.
        assertEquals(JshopMemberActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, home.tabPager.getCurrentItem());
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Searches depth-first through the given manager and each fragment's child manager,
            // and returns the first match.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                // The cast matches because only an instance of type reaches this return.
                return (T) found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T openTab(JShopMainActivity home, String title, Class<T> type) throws InterruptedException {
        ArrayList<View> tabs = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(tabs, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        await(() -> find(home.getSupportFragmentManager(), type) != null);
        return find(home.getSupportFragmentManager(), type);
    }

    @Test
    public void campaignTabPagesThroughItsPromotionTitles() throws Exception {
        JShopActivityFragment campaign = openTab(start("1001"), "Campaign", JShopActivityFragment.class);
        awaitShown(campaign.getView(), "Spring tea 20% off|Buy more save more|Tea and pot sets|West Lake Longjing green tea 100g|");

        ArrayList<View> titles = new ArrayList<>();
        campaign.getView().findViewsWithText(titles, "Buy more save more", View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        awaitShown(campaign.getView(), "Aged Pu-erh cake 357g|");
        // Switching titles replaces the wares, so the first title's product is gone.
        assertFalse(texts(campaign.getView()).contains("West Lake Longjing green tea 100g|"));
    }

    @Test
    public void bigPromotionShowsItsNativeFloorsOrItsH5Page() throws Exception {
        JDReactBigPromotionFragment floors = openTab(start("1001"), "Big sale", JDReactBigPromotionFragment.class);
        // The uids come from the React roots of the template floors, which shows that the native
        // floors are drawn.
        awaitShown(floors.getView(), "1001-a0|JDReactShopTemplate|1001-a1|JDReactShopTemplate|");
        assertFalse(floors.getView().findViewById(R.id.jshop_promotion_h5_layout).isShown());

        JDReactBigPromotionFragment web = openTab(start("1002"), "Big sale", JDReactBigPromotionFragment.class);
        await(() -> find(web.getChildFragmentManager(), CommonMFragment.class) != null);
        // Shop 1002's big promotion is a web page: a web fragment opens its URL and the native
        // layout stays hidden.
        assertEquals("https://shop.example/1002/winter-gear-days", find(web.getChildFragmentManager(), CommonMFragment.class).getUrl());
        assertFalse(web.getView().findViewById(R.id.jshop_promotion_local_layout).isShown());
    }
}
