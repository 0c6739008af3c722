/*
 * Drives the campaign page, JShopActivityActivity, under Robolectric from an Intent to its shown
 * state. Each test starts the page with shop "1001" and vender "2001" and a project id, then polls
 * with await until the network work has landed. The assertions read three things: the views on
 * screen, the template messages recorded in DeviceEventManagerModule.EMITTED, and the Intents the
 * page starts. The tests cover loading a campaign, the share and template jumps, the sign-in gate
 * on the member page, an ended project and a server that cannot be reached.
 */
package com.jd.lib.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jd.lib.jshop.template.action.ShopNavigator;
import com.jd.lib.jshop.template.callback.ActionHandler;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServerRule;

import static com.jd.lib.jshopcore.jshop.utils.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campaign page from its start, its share and member jumps, the template actions, and its ended and error states. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    @Before
    public void setUp() throws Exception {
        // EMITTED is static and keeps growing across tests, so it is emptied here so that each
        // test sees only the events its own page sent.
        DeviceEventManagerModule.EMITTED.clear();
    }

    @After
    public void tearDown() {
        // The error test points the page at an unreachable server through this property, and
        // clearing it keeps later tests on their usual server.
        System.clearProperty("jshop.server.jshop");
    }

    private static JShopActivityActivity start(String projectId) {
        Intent intent = new Intent().putExtra("shopId", "1001").putExtra("venderId", "2001").putExtra("projectId", projectId);
        // setup() runs create, start and resume, so the page has already sent its first page view
        // and begun loading when this returns.
        return Robolectric.buildActivity(JShopActivityActivity.class, intent).setup().get();
    }

    private static void rootViews(View view, List<ReactRootView> found) {
        // A root with no JS module name has not been started and is skipped; a started root is not
        // searched further for nested roots.
        if (view instanceof ReactRootView && ((ReactRootView) view).getJSModuleName() != null) {
            found.add((ReactRootView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rootViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void campaignShowsItsTitleAndTemplateFloorsAndSendsThePageData() throws Exception {
        JShopActivityActivity page = start("4101");
        List<ReactRootView> roots = new ArrayList<>();
        await(() -> {
            // rootViews only appends, so the list is emptied before each poll; otherwise roots
            // found in earlier polls would be counted again.
            roots.clear();
            rootViews(page.getWindow().getDecorView(), roots);
            return roots.size() >= 3;
        });

        // The conditional yields null when the title id is not a TextView, so the test fails on
        // the comparison rather than on a cast.
        assertEquals("Spring tea festival", page.title.findViewById(R.id.jshop_title_title_text) instanceof android.widget.TextView
                ? ((android.widget.TextView) page.title.findViewById(R.id.jshop_title_title_text)).getText().toString() : null);
        List<String> shown = new ArrayList<>();
        for (ReactRootView root : roots) {
            shown.add(root.getJSModuleName() + ":" + root.getAppProperties().getString("uid"));
        }
        assertTrue(shown.toString(), shown.contains("JDReactShopTemplate:1001-a0"));
        assertTrue(shown.toString(), shown.contains("JDReactShopTemplate:1001-a1"));
        assertTrue(shown.toString(), shown.contains("JDReactShopFloat:1001-a2"));

        boolean pageData = false;
        for (DeviceEventManagerModule.Emitted e : DeviceEventManagerModule.EMITTED) {
            // Only "template_message" events carry a WritableArray of message maps, and every
            // other event walks an empty list. One matching page-data message anywhere in the
            // stream is enough to pass.
            for (Object m : e.name.equals("template_message") ? ((WritableArray) e.data).toArrayList() : new ArrayList<>()) {
                pageData |= "message_type_page_data".equals(((Map) m).get("type"))
                        && "page_type_shop_promotion".equals(((Map) m).get("pageType"))
                        && ((String) ((Map) m).get("pageData")).contains("Spring tea festival");
            }
        }
        assertTrue(DeviceEventManagerModule.EMITTED.toString(), pageData);
        page.onPause();
        // Advancing the main looper by 50 ms runs what onPause posted; the wait then holds until
        // the last show status recorded is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        await(() -> Boolean.FALSE.equals(lastShowStatus()));
        assertEquals(Boolean.FALSE, lastShowStatus());
        // After resume, the last show status must turn back to true, so the pause and resume pair
        // is seen in that order.
        page.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        await(() -> Boolean.TRUE.equals(lastShowStatus()));
        assertEquals(Boolean.TRUE, lastShowStatus());

        page.findViewById(R.id.jshop_title_right_btn).performClick();
        // The share button starts the host's share screen by action, so only the action is checked
        // and not a component.
        assertEquals("com.weltetia.host.share", shadowOf(page).getNextStartedActivity().getAction());
    }

    private static Object lastShowStatus() {
        Object status = null;
        for (DeviceEventManagerModule.Emitted e : DeviceEventManagerModule.EMITTED) {
            for (Object m : e.name.equals("template_message") ? ((WritableArray) e.data).toArrayList() : new ArrayList<>()) {
                if ("message_type_view_show_type".equals(((Map) m).get("type"))) {
                    // The value is overwritten on each match, so the method returns the latest
                    // show status sent, or null if none has been sent.
                    status = ((Map) m).get("showStatus");
                }
            }
        }
        return status;
    }

    private static Bundle config(int type, String key, Object value) {
        Bundle inner = new Bundle();
        // A Boolean value is stored as a boolean and any other value is cast to String, giving the
        // nested configDataValue bundle that the action handler reads.
        if (value instanceof Boolean) {
            inner.putBoolean(key, (Boolean) value);
        } else {
            inner.putString(key, (String) value);
        }
        Bundle action = new Bundle();
        action.putInt("configDataType", type);
        action.putBundle("configDataValue", inner);
        return action;
    }

    @Test
    public void templateActionsOpenTheirScreensAndTheMemberPageNeedsSignIn() throws Exception {
        JShopActivityActivity page = start("4101");
        // A non-null shopName marks the shop data as loaded, which the actions below need; the
        // member jump, for example, carries the vender id.
        await(() -> page.shopName != null);
        ActionHandler actions = new ShopNavigator().createActionHandler();
        View tapped = new View(page);

        actions.handleConfigAction(tapped, Arguments.fromBundle(config(1, "topicId", "p7")));
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals("com.jd.lib.jshop.jshop.JshopTopicWareActivity", topic.getComponent().getClassName());
        assertEquals("p7", topic.getStringExtra("id"));

        actions.handleConfigAction(tapped, Arguments.fromBundle(config(3, "cid", "411")));
        Intent category = shadowOf(page).getNextStartedActivity();
        assertEquals("com.jd.lib.jshop.jshop.JshopProductListActivity", category.getComponent().getClassName());
        assertEquals("Shop_ProductCategory", category.getStringExtra("page_id"));

        actions.handleConfigAction(tapped, Arguments.fromBundle(config(7, "linkUrl", "https://shop.example/rule")));
        assertEquals("com.weltetia.host.web", shadowOf(page).getNextStartedActivity().getAction());

        actions.handleConfigAction(tapped, Arguments.fromBundle(config(6, "toShopDetail", true)));
        // Type 6 with toShopDetail starts nothing from this page, so no Intent is queued.
        assertNull(shadowOf(page).getNextStartedActivity());

        actions.handleConfigAction(tapped, Arguments.fromBundle(config(9, "toShopMember", true)));
        // With no user signed in, the member action first opens the host's login screen. Once a
        // user is signed in, the same action opens the member page with the vender id "2001"
        // passed to start().
        assertEquals("com.weltetia.host.login", shadowOf(page).getNextStartedActivity().getAction());
        LoginUserBase.login("ann");
        actions.handleConfigAction(tapped, Arguments.fromBundle(config(9, "toShopMember", true)));
        Intent member = shadowOf(page).getNextStartedActivity();
        assertEquals("2001", member.getStringExtra("venderId"));
    }

    @Test
    public void anEndedProjectShowsTheEndAndAnUnreachableServerTheError() throws Exception {
        JShopActivityActivity ended = start("9999");
        // Project "9999" loads as ended, so the end layout shows and the floor list is hidden.
        await(() -> ended.endLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ended.endLayout.getVisibility());
        assertEquals(View.GONE, ended.listView.getVisibility());

        // Nothing answers on port 1 of the loopback address, so loading fails and the page shows
        // the common tip view with its retry button.
        System.setProperty("jshop.server.jshop", "http://127.0.0.1:1");
        JShopActivityActivity offline = start("4101");
        await(() -> offline.findViewById(com.weltetia.common.R.id.jd_tip_button) != null);
        View retry = offline.findViewById(com.weltetia.common.R.id.jd_tip_button);
        assertTrue(retry.isShown());
        assertEquals(View.GONE, offline.listView.getVisibility());
    }
}
