/*
 * These tests start the shop's topic, promotion and new-arrival screens against the local shop
 * server, using helpers shared from SearchAndListTest to start screens, wait, and read texts by
 * view id. Each test waits for the screen's own rows or its empty-state tip before asserting,
 * because content arrives from the server in the background. Cart actions are checked by the badge
 * count or by the dialog they bring up.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.ShopServerRule;

import static com.jd.lib.jshop.jshop.SearchAndListTest.await;
import static com.jd.lib.jshop.jshop.SearchAndListTest.extras;
import static com.jd.lib.jshop.jshop.SearchAndListTest.rows;
import static com.jd.lib.jshop.jshop.SearchAndListTest.screen;
import static com.jd.lib.jshop.jshop.SearchAndListTest.start;
import static com.jd.lib.jshop.jshop.SearchAndListTest.texts;
import static com.jd.lib.jshop.jshop.SearchAndListTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's sale pages from their start: a topic's ware grid and its rule, promotions by type with a kit, new arrivals. */
@RunWith(RobolectricTestRunner.class)
public class SaleListsTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    private static JshopTopicWareActivity topic(String id) {
        // Opens the topic as type promotion named Sale; one test below leaves type and name out.
        return start(JshopTopicWareActivity.class, extras("shopId", "1001", "id", id, "type", "promotion", "name", "Sale"));
    }

    @Test
    public void topicGridListsItsWaresOpensItsRuleAndAddsToCart() throws Exception {
        LoginUserBase.login("ann");
        JshopTopicWareActivity page = topic("7101");
        View grid = page.findViewById(R.id.jshop_topic_grid);
        await(() -> !rows(grid, R.id.jshop_wareName).isEmpty());
        assertEquals("Spring tea 20% off", texts(page, R.id.jshop_title_title_text).get(0));
        // The read texts alternate name and price row by row, and only the first two wares are
        // checked.
        assertEquals(List.of("West Lake Longjing green tea 100g", "¥59.00", "Biluochun green tea 150g", "¥9.90"),
                rows(grid, R.id.jshop_wareName, R.id.jshop_jdPrice).subList(0, 4));

        // The title's right button starts the rule screen, which is then built from that very
        // intent.
        page.findViewById(R.id.jshop_title_right_btn).performClick();
        Intent rule = shadowOf(page).getNextStartedActivity();
        JshopPromotionRule rulePage = start(JshopPromotionRule.class, rule);
        assertEquals("20% off marked teas", texts(rulePage, R.id.jshop_rule_text).get(0));

        // With the user signed in above, the add goes through and the badge counts the one item.
        views(grid, R.id.btn_floor_add_shop_cart).get(0).performClick();
        TextView badge = page.findViewById(R.id.jshop_product_list_cart_num);
        await(() -> badge.getText().toString().equals("1"));
        assertTrue(badge.isShown());
    }

    @Test
    public void anUnknownTopicShowsTheEmptyState() throws Exception {
        JshopTopicWareActivity page = topic("9999");
        await(() -> !texts(page, com.weltetia.common.R.id.jd_tip_tv1).isEmpty());
        // An unknown id shows the common tip view with the no-content string and no wares.
        assertEquals(List.of(page.getString(R.string.jshop_no_content)), texts(page, com.weltetia.common.R.id.jd_tip_tv1));
        assertTrue(rows(page.findViewById(R.id.jshop_topic_grid), R.id.jshop_wareName).isEmpty());
    }

    @Test
    public void aTopicOpenedWithoutATypeListsItsPromotionWares() throws Exception {
        // Without a type or a name, the screen still loads the wares of promotion 7101.
        JshopTopicWareActivity page = start(JshopTopicWareActivity.class, extras("shopId", "1001", "id", "7101"));
        View grid = page.findViewById(R.id.jshop_topic_grid);
        await(() -> !rows(grid, R.id.jshop_wareName).isEmpty());
        assertEquals("West Lake Longjing green tea 100g", rows(grid, R.id.jshop_wareName).get(0));
    }

    @Test
    public void promotionsAreTabsByTypeAndAKitGoesToTheCart() throws Exception {
        LoginUserBase.login("ann");
        JShopPromotionActivity page = start(JShopPromotionActivity.class, extras("shopId", "1001", "venderId", "2001"));
        await(() -> texts(page, R.id.category).size() == 3);
        assertEquals(List.of("Spring tea 20% off", "Buy more save more", "Tea and pot sets"),
                texts(page, R.id.category).stream().map(t -> t.replace("\n", "")).collect(java.util.stream.Collectors.toList()));
        assertTrue(texts(page, R.id.pd_one_name).contains("West Lake Longjing green tea 100g"));

        // The third tab holds the kit promotion.
        views(page.getWindow().getDecorView(), R.id.category).get(2).performClick();
        // the first kit comes open, its products listed; the other shows its price
        await(() -> views(page.getWindow().getDecorView(), R.id.kit_add_cart).size() == 2);
        assertEquals(List.of("West Lake Longjing green tea 100g", "Yixing clay teapot 200ml", "¥299.00"),
                texts(page, R.id.kit_pd_name, R.id.kit_title_price));
        views(page.getWindow().getDecorView(), R.id.kit_add_cart).get(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        JDDialog added = (JDDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the add-to-cart tip, and its right button leads to the host cart
        // screen.
        assertEquals(page.getString(R.string.jshop_add_cart_tip_2), added.messageView.getText().toString());
        added.rightButton.performClick();
        assertEquals("com.weltetia.host.cart", screen(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void newArrivalsComeInSectionsByWeek() throws Exception {
        JShopNewActivity page = start(JShopNewActivity.class, extras("shopId", "1001"));
        View list = page.findViewById(R.id.new_list);
        await(() -> !rows(list, R.id.time).isEmpty());
        List<String> shown = rows(list, R.id.time, R.id.pd_one_name, R.id.pd_two_name);
        // Week headings sit in the same list as the products, so a heading follows the last
        // product of the week before it.
        assertEquals(List.of("This week", "Huangshan Maofeng 200g", "Tea canister tin", "Celadon gaiwan 150ml", "Glass teapot 600ml",
                "Biluochun green tea 150g", "2 weeks ago"), shown.subList(0, 7));
    }

    @Test
    public void newArrivalsOfAnUnknownShopShowTheEmptyState() throws Exception {
        JShopNewActivity page = start(JShopNewActivity.class, extras("shopId", "9999"));
        await(() -> !texts(page, com.weltetia.common.R.id.jd_tip_tv1).isEmpty());
        assertEquals(List.of(page.getString(R.string.jshop_no_content)), texts(page, com.weltetia.common.R.id.jd_tip_tv1));
    }
}
