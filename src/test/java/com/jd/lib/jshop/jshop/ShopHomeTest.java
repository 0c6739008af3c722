/*
 * Robolectric tests for the tabbed shop home, started from its Intent as the host starts it. They
 * cover the header and floors, the follow and gift button, coupons, flash-sale reminders, adding
 * to the cart, the sort tab's reload of the products, and the Intent parsing of the home's base.
 * `start` waits until the floor list exists. `row` finds a floor by type in the ListView and
 * forces a layout so its view exists, and `texts` joins the shown texts of a subtree with '|' so
 * that neighbouring views can be matched as one substring. Server answers are seen through toasts
 * and the changed views. The server keeps state across homes within one test.
 */
package com.jd.lib.jshop.jshop;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshopcore.jshop.Entity.JshopFloorItem;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDReminderUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServerRule;

import static com.jd.lib.jshopcore.jshop.utils.NetworkJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabbed shop home from its start Intent: header, floors and their actions (follow, coupons,
 * flash-sale reminders, add to cart, the sorted "all products" list), and the base's Intent parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** The home as the host starts it, once its floors and the first page of products show. */
    private static JshopMainShopActivity start(String... extras) throws InterruptedException {
        Intent intent = new Intent();
        // Extras alternate key and value, all as strings.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        JshopMainShopActivity home = Robolectric.buildActivity(JshopMainShopActivity.class, intent).setup().get();
        // The home is ready once its list exists and holds a floor of type 8963.
        await(() -> home.findViewById(R.id.jshop_main_listview) != null && row(home, 8963) != null);
        return home;
    }

    /** The first floor of that type, scrolled into view; null when the list has none. */
    private static View row(JshopMainShopActivity home, int floorType) {
        ListView list = home.findViewById(R.id.jshop_main_listview);
        // Positions follow the list's items. Items that are not floor items are passed over.
        for (int p = 0; p < list.getCount(); p++) {
            Object item = list.getItemAtPosition(p);
            if (item instanceof JshopFloorItem && ((JshopFloorItem) item).floorType == floorType) {
                // `setSelection` only records the position. Measuring and laying out the list at
                // its current size makes it build children from there, so the floor's view exists
                // when it is read.
                list.setSelection(p);
                list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // The adapter position is turned into a child index: with p = 12 and the first
                // visible position 12 the floor is child 0. The view can be rebound on a later
                // layout, so callers fetch it again after changes.
                return list.getChildAt(p - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        // A shown TextView adds its text followed by '|' before its children are read. For example
        // "Best sellers|Celadon gaiwan 150ml|" spans a title and a name in separate views.
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static String text(JshopMainShopActivity home, int id) {
        // Reads the text whether or not the view is shown, and the cast requires a TextView.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String nextHostScreen(JshopMainShopActivity home) {
        // Host screens are told apart by action. The call throws when nothing was started.
        return shadowOf(home).getNextStartedActivity().getAction();
    }

    @Test
    public void homeShowsTheShopsNameTabsAndFloors() throws Exception {
        JshopMainShopActivity home = start("shopId", "1001");
        assertEquals("Riverside Tea House", text(home, R.id.jshop_shopname));
        // The whole window is searched, so a banner text in any floor counts.
        assertTrue(texts(home.getWindow().getDecorView()).contains("Spring tea festival|"));

        // the coupons and member floors first, the floors of the answer in its order, then the sort tab and products
        ListView list = home.findViewById(R.id.jshop_main_listview);
        List<Integer> types = new ArrayList<>();
        // the coupons floor comes with the extend info, which may answer after the floors
        await(() -> {
            // The list is rebuilt on each poll, so a retry does not add the same types twice.
            types.clear();
            for (int p = 0; p < list.getCount(); p++) {
                Object item = list.getItemAtPosition(p);
                if (item instanceof JshopFloorItem && ((JshopFloorItem) item).floorType != 8963) {
                    types.add(((JshopFloorItem) item).floorType);
                }
            }
            return types.contains(8965);
        });
        // Duplicates are kept (133 twice), so both the order and the count of floors are checked.
        assertEquals(List.of(8965, 89690, 11, 16, 17, 18, 84, 82, 83, 91, 131, 132, 133, 133, 6, 7, 8, 9, 19, 53, 73, 74, 101, 8969), types);
        assertTrue(texts(row(home, 19)).startsWith("Best sellers|Celadon gaiwan 150ml|¥59.00|White Peony cake 357g|¥39.90|"));
        assertTrue(texts(row(home, 8963)).contains("West Lake Longjing green tea 100g|¥59.00|"));
    }

    @Test
    public void headerFollowNeedsSignInThenFollowsOrDrawsTheShopsGift() throws Exception {
        // Shop "1002" has no follow gift, so each tap just follows or unfollows and the server's
        // toast names the result.
        JshopMainShopActivity home = start("shopId", "1002");
        View follow = home.findViewById(R.id.lyFavAndCount);
        follow.performClick();
        assertEquals("com.weltetia.host.login", nextHostScreen(home));

        LoginUserBase.login("ann");
        follow.performClick();
        await(() -> "Followed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.jshop_has_followed), text(home, R.id.jshop_main_fav_tv));
        follow.performClick();
        await(() -> "Unfollowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.jshop_follow_button), text(home, R.id.jshop_main_fav_tv));

        // a shop with a follow gift: the gift button draws it (drawShopGift) and follows
        JshopMainShopActivity gift = start("shopId", "1001");
        // the gift button shows with the follow status, which may answer after the floors
        await(() -> gift.findViewById(R.id.jshop_follow_gift_btn).isShown());
        // With the gift button shown, the same header tap draws the gift and follows in one step.
        gift.findViewById(R.id.lyFavAndCount).performClick();
        // The gift button hides only after the draw answers, so the test waits for the toast and
        // the hidden button together.
        await(() -> "20 points added for following".equals(ShadowToast.getTextOfLatestToast())
                && !gift.findViewById(R.id.jshop_follow_gift_btn).isShown());
        assertEquals(home.getString(R.string.jshop_has_followed), text(gift, R.id.jshop_main_fav_tv));
    }

    private static View coupon(JshopMainShopActivity home) {
        // Index 1 is the second child laid out in the coupons recycler, not an adapter position.
        // The floor is found again on each call because `row` lays the list out anew.
        RecyclerView coupons = row(home, 8965).findViewById(R.id.more_coupons_recycle_view);
        return coupons.getChildAt(1);
    }

    @Test
    public void couponOfTheFloorIsTakenOnceAfterSignIn() throws Exception {
        JshopMainShopActivity home = start("shopId", "1001");
        View coupon = coupon(home);
        // The coupon's amount shows with a space after the currency sign.
        assertTrue(texts(coupon).contains("¥ 10|"));
        coupon.findViewById(R.id.jshop_coupon_item_layout).performClick();
        assertEquals("com.weltetia.host.login", nextHostScreen(home));

        // a double tap: the server takes it once and refuses the second
        LoginUserBase.login("ann");
        // Both taps come before the server has answered either one.
        coupon.findViewById(R.id.jshop_coupon_item_layout).performClick();
        coupon.findViewById(R.id.jshop_coupon_item_layout).performClick();
        await(() -> coupon(home).findViewById(R.id.jshop_coupon1_taken).isShown());
        await(() -> ShadowToast.shownToastCount() > 0);
        // A single toast for two taps: the refusal of the second take.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Coupon already taken", ShadowToast.getTextOfLatestToast());
        // A coupon once taken is disabled, so further taps do nothing.
        assertFalse(coupon(home).findViewById(R.id.jshop_coupon_item_layout).isEnabled());
    }

    /** The left button of the coming flash sale (its right tab). */
    private static TextView remindButton(JshopMainShopActivity home) {
        // The right tab switches the floor to the coming sale. Idling runs what the tap posted,
        // and the floor is found again because its views were rebound.
        row(home, 131).findViewById(R.id.jshop_ms_right_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row(home, 131).findViewById(R.id.ms_l_btn);
    }

    @Test
    public void flashSaleReminderIsSetAfterSignInKeptAndCancelled() throws Exception {
        JshopMainShopActivity home = start("shopId", "1001");
        TextView remind = remindButton(home);
        // The left button starts out offering to set a reminder, and a tap while signed out leads
        // to login.
        assertEquals(home.getString(R.string.jshop_ms_btn_reminder), remind.getText().toString());
        remind.performClick();
        assertEquals("com.weltetia.host.login", nextHostScreen(home));

        LoginUserBase.login("ann");
        remind.performClick();
        await(() -> "Reminder set".equals(ShadowToast.getTextOfLatestToast()));
        // The label changes only after the server confirms.
        assertEquals(home.getString(R.string.jshop_ms_btn_set_reminder), remind.getText().toString());

        // the server keeps it for that product: the next home shows it set
        JshopMainShopActivity again = start("shopId", "1001");
        // Only the product with the reminder shows it set, and the right button still offers one.
        assertEquals(home.getString(R.string.jshop_ms_btn_set_reminder), remindButton(again).getText().toString());
        assertEquals(home.getString(R.string.jshop_ms_btn_reminder), text(again, R.id.ms_r_btn));

        // cancelled: the server's answer names it, and the phone's reminder goes too
        remind.performClick();
        await(() -> "Reminder cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.getString(R.string.jshop_ms_btn_reminder), remind.getText().toString());
        // The message prints the remaining reminders if any are left.
        assertTrue(JDReminderUtils.REMINDERS.toString(), JDReminderUtils.REMINDERS.isEmpty());
    }

    @Test
    public void productFloorAddsToTheCartAndTheBadgeCounts() throws Exception {
        // The user signs in before the home starts, so the add from the floor is not sent to
        // login.
        LoginUserBase.login("ann");
        JshopMainShopActivity home = start("shopId", "1001");
        row(home, 19).findViewById(R.id.btn_floor_add_shop_cart1).performClick();
        // The cart badge shows only after the server answers the add.
        await(() -> home.findViewById(R.id.jshop_main_cart_badge).isShown());
        assertEquals("1", text(home, R.id.jshop_main_cart_count));
    }

    /**
     * Taps a button on the sort tab floor (type 8963's neighbour, 8969) and waits until the
     * product floor's joined texts hold the expected first products. On failure the assertion
     * message prints the whole text.
     */
    private static void sortBy(JshopMainShopActivity home, int button, String firstProducts) throws InterruptedException {
        row(home, 8969).findViewById(button).performClick();
        await(() -> texts(row(home, 8963)).contains(firstProducts));
        assertTrue(texts(row(home, 8963)), texts(row(home, 8963)).contains(firstProducts));
    }

    @Test
    public void sortTabReloadsTheProductsBelowInItsOrder() throws Exception {
        JshopMainShopActivity home = start("shopId", "1001");
        sortBy(home, R.id.jshop_sort_button_sale, "Celadon gaiwan 150ml|¥59.00|");
        // The first price tap lists from the cheapest.
        sortBy(home, R.id.jshop_sort_button_price, "Biluochun green tea 150g|¥9.90|");
        // price again: from the dearest
        sortBy(home, R.id.jshop_sort_button_price, "Bamboo tea tray|¥499.00|");
        sortBy(home, R.id.jshop_sort_button_time, "Huangshan Maofeng 200g|¥59.00|");
    }

    @Test
    public void brandJsonNamesTheShopOverTheExtrasAndAMissingShopShowsTheError() throws Exception {
        // The brand JSON names shop "1002" while the plain extra names "1001". The name shown
        // comes from the server for "1002", not the JSON's own "shopname".
        ActivityController<JshopMainShopActivity> brand = Robolectric.buildActivity(JshopMainShopActivity.class, new Intent()
                .putExtra("brand.json", "{\"shopId\":\"1002\",\"venderId\":\"2002\",\"shopname\":\"Northwind\"}").putExtra("shopId", "1001")).setup();
        await(() -> text(brand.get(), R.id.jshop_shopname).length() > 0);
        assertEquals("Northwind Outdoor", text(brand.get(), R.id.jshop_shopname));
        // closed, since the homes share the shop state (ShopConfig) its tabs are laid out from
        brand.pause().stop().destroy();

        // Both an unknown id and an empty id lead to the error state.
        for (String shopId : new String[]{"9999", ""}) {
            JshopMainShopActivity missing = Robolectric.buildActivity(JshopMainShopActivity.class,
                    new Intent().putExtra("shopId", shopId)).setup().get();
            // The error tip comes from the common module and exists only after the failed load.
            await(() -> missing.findViewById(com.weltetia.common.R.id.jd_tip_button) != null);
            assertTrue(shopId, missing.findViewById(com.weltetia.common.R.id.jd_tip_button).isShown());
            // The home's content is GONE while the error tip shows.
            assertEquals(View.GONE, missing.findViewById(R.id.jshop_main_content).getVisibility());
        }
    }
}
